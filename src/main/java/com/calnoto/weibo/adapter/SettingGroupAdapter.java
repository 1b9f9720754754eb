/*
 * Lists follower groups as rows, each with a name and a check box that is ticked for groups
 * already marked as grouped. Each row gets its own GroupViewHolder. It also gets a click listener
 * and a check-change listener, both built with this adapter, that holder and the row position.
 * getGroups hands out the same list object the adapter binds from, so group state read or changed
 * through it is what the rows show. The constructor logs each group's name and grouped flag.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.utils.LogUtil;

import java.util.List;

import unnamed.GroupCheckChangeListener;
import unnamed.GroupCheckClickListener;
import unnamed.GroupViewHolder;

public class SettingGroupAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List groups;

	public SettingGroupAdapter(Context context, List groups) {
		this.groups = groups;
		inflater = LayoutInflater.from(context);
		// Iterates groups without a null check, so the constructor needs a non-null list, even
		// though getCount accepts null.
		for (int i = 0; i < groups.size(); i++) {
			LogUtil.e("listSelectedGroupHandler2="
					+ ((ArrayOfTMicroBlogFollowerGroup) groups.get(i))
							.getGroupName()
					+ "-"
					+ ((ArrayOfTMicroBlogFollowerGroup) groups.get(i))
							.isGrouped());
		}
	}

	public static List getGroups(SettingGroupAdapter adapter) {
		return adapter.groups;
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new holder and a newly inflated row are made on every call and convertView is ignored,
		// so no state carries over from a recycled row.
		GroupViewHolder holder = new GroupViewHolder(this, (byte) 0);
		ArrayOfTMicroBlogFollowerGroup group = (ArrayOfTMicroBlogFollowerGroup) groups
				.get(position);

		convertView = inflater.inflate(R.layout.item_setting_group, null);
		holder.container = (RelativeLayout) convertView
				.findViewById(R.id.content_setting_group);
		holder.checkBox = (CheckBox) convertView
				.findViewById(R.id.cb_setting_group);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.tv_setting_group);
		holder.nameText.setText(group.getGroupName());

		// Only ever sets checked. An ungrouped group keeps whatever default the inflated layout
		// gives the check box.
		if (group.isGrouped()) {
			holder.checkBox.setChecked(true);
		}

		// Both listeners are attached after setChecked above, so setting the initial state does
		// not reach the check-change listener.
		holder.container
				.setOnClickListener(new GroupCheckClickListener(this, holder,
						position));

		holder.checkBox
				.setOnCheckedChangeListener(new GroupCheckChangeListener(this,holder,
						position));
		return convertView;
	}
	
}
