/*
 * Lists related users with avatar, certification badge, name and introduction, using
 * user_list_item_layout with its attention block hidden. Each row's click goes to an
 * OpenProfileClickListener built with this adapter and the row position. The static getItems and
 * getContext give that listener the list and context.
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
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

import unnamed.OpenProfileClickListener;

/**
 * 相关用户(同校、同城等)列表；点击进入用户主页
 */
public class RelateUserAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;

	public RelateUserAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public static List getItems(RelateUserAdapter adapter) {
		return adapter.items;
	}

	public static Context getContext(RelateUserAdapter adapter) {
		return adapter.context;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RelateUserHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_list_item_layout, null);
			holder = new RelateUserHolder();
			holder.headImg = (ImageView) convertView.findViewById(R.id.user_list_item_userimg);
			holder.imgU = (ImageView) convertView.findViewById(R.id.imgU);
			holder.userName = (TextView) convertView.findViewById(R.id.user_list_item_username);
			holder.extraInfo = (TextView) convertView.findViewById(R.id.tv_extra_info);
			// Hidden once at inflation; recycled rows are the same views, so the block stays
			// hidden on every later bind.
			convertView.findViewById(R.id.user_attention_llyt).setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (RelateUserHolder) convertView.getTag();
		}
		ArrayOfVUser user = (ArrayOfVUser) items.get(position);
		GlideUtils.displayImage(user.getUserPicUrl(), holder.headImg);
		UIUtils.getRenZhengImg(holder.imgU, user);
		holder.userName.setText(user.getUserName());
		// A null introduction becomes "" so a recycled row never keeps the previous user's text.
		holder.extraInfo.setText(user.getIntroduction() == null ? "" : user.getIntroduction());
		// The position, not the user, is passed, so the listener looks the user up by list index.
		convertView.setOnClickListener(new OpenProfileClickListener(this, position));
		return convertView;
	}

	static class RelateUserHolder {
		ImageView headImg, imgU;
		TextView userName, extraInfo;
	}
}
