/*
 * Shows up to the first four users of a search result as rows, each with an avatar loaded through
 * GlideUtils and a user name. getView casts every element it binds to ArrayOfVUser, so the list
 * must hold that type.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter {
	private List users;
	private Context context;
	private ImageView avatarView;
	private TextView nameView;
	
	public SearchUserAdapter(List users, Context context) {
		this.users = users;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Caps the row count at four: a list of 10 users shows rows 0 to 3, and a list of 2 shows
		// both.
		return (users.size() <= 4 ? users.size() : 4);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conv, ViewGroup parent) {
		ArrayOfVUser user = (ArrayOfVUser) users.get(position);
		// A recycled row is reused as it is, but its child views are looked up again on each call
		// because no holder is stored in the tag.
		if (conv == null)
			conv = LayoutInflater.from(context).inflate(
					R.layout.item_search_user, null);

		// These two fields are overwritten on every bind and only point at the views of the row
		// bound most recently.
		avatarView = (ImageView) conv.findViewById(R.id.iv_avatar_user);
		nameView = (TextView) conv.findViewById(R.id.tv_name_user);
		
		GlideUtils.displayImage(user.getUserPicUrl(), avatarView);
		nameView.setText(user.getUserName());
		return conv;
	}

}
