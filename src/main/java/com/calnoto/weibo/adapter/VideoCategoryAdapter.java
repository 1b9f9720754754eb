/*
 * Supplies category rows from a list of VideoCategoryBean items. getView inflates the row layout
 * only when no recycled view is passed in, and keeps its title view in a holder stored as the
 * view's tag. It then writes each item's title and category id into that view.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.VideoCategoryBean;

import java.util.List;

public class VideoCategoryAdapter extends BaseAdapter{

	private Context context;
	private List categories;

	public VideoCategoryAdapter(Context context, List categories) {
		super();
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows rather than failing.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		VideoCategoryBean categoryBean = (VideoCategoryBean) categories.get(position);
		if (categoryBean == null) {

			// A null entry yields no row view at all.
			return null;
		} else {

			VideoCategoryAdapter$VideoCategoryHolder holder;
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.activity_video_right_listitem, null);
				holder = new VideoCategoryAdapter$VideoCategoryHolder(this);
				holder.categoryTitleTv = (TextView) convertView.findViewById(R.id.leftbar_txt_videoTitle);
				convertView.setTag(holder);
			} else {
				holder = (VideoCategoryAdapter$VideoCategoryHolder) convertView.getTag();
			}

			holder.categoryTitleTv.setText(categoryBean.getTitle());
			// The category id is stored on the title view's tag, so it can be read from the view
			// later without going back to the list.
			holder.categoryTitleTv.setTag(categoryBean.getCategoryid());
			return convertView;
		}
	}
}
