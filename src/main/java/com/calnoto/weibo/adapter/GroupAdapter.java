/*
 * Shows group names in a grid and highlights the single cell at checkedPosition, which starts at 0
 * and is changed through setPositionChecked.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

	private List groups;

	private LayoutInflater inflater = null;

	private int checkedPosition = 0;

	private Context context;

	public GroupAdapter(Context context, List groups) {
		this.groups = groups;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups == null ? null : groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null group yields no view at all for that cell.
		ArrayOfTMicroBlogFollowerGroup group = (ArrayOfTMicroBlogFollowerGroup) groups
				.get(position);
		if (group == null) {
			return null;
		}

		TextView textView = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridveiw_item, null);
			textView = (TextView) convertView
					.findViewById(R.id.tv_gridviewitem_group_name);
			// The tag holds the TextView itself, since it is the only child the adapter updates.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		textView.setText(group.getGroupName());

		// Both branches set the color and the background so a recycled cell never keeps the
		// highlight of another position.
		if (checkedPosition == position) {
			textView.setTextColor(context.getResources().getColor(
					R.color.sender));
			textView.setBackgroundResource(R.drawable.group_checked_bg);
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.text));
			textView.setBackgroundResource(0);
		}
		return convertView;
	}

	/**
	 * 设置选中位置
	 * 
	 * @param position
	 */
	public void setPositionChecked(int position) {
		// Positions at or past the list size are ignored; with three groups, position 3 leaves the
		// selection unchanged.
		if (position < groups.size()) {
			this.checkedPosition = position;
			notifyDataSetChanged();
		}
	}
}
