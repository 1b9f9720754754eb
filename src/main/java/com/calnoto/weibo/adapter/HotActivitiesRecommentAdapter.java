/*
 * Lists hot activity items, each with a thumbnail, a name and a description, and picks which image
 * field to load from fromWhere. Each row gets a click listener carrying its position, and static
 * accessors give other classes the items and the context.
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
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

import unnamed.HotActivityClickListener;

public class HotActivitiesRecommentAdapter extends BaseAdapter {

	private Context context;
	private List items;

	/**
	 * These view fields are shared by all rows and are overwritten on each bind, so they only ever
	 * point at the last row drawn.
	 */
	private ImageView thumbnailView;// 热门话题图标
	private TextView nameView;// 话题名称
	private TextView descView;// 话题描述
	private FROMWHERE fromWhere;// 来自哪里，是 new search还是 new found

	public static List getItems(HotActivitiesRecommentAdapter adapter) {
		return adapter.items;
	}

	public static Context getContext(HotActivitiesRecommentAdapter adapter) {
		return adapter.context;
	}

	public HotActivitiesRecommentAdapter(List items, Context context,
			FROMWHERE mcFROMWHERE) {
		this.items = items;
		this.context = context;
		this.fromWhere = mcFROMWHERE;
	}

	@Override
	public int getCount() {
		// Equals the list size; a null list throws here.
		return items.size() <= 0 ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item and an id of 0, so callers reach the data through getItems instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.hotrecommentlist_item,
					null);

		}

		// No holder is used, so the views are looked up again on every bind.
		thumbnailView = (ImageView) convertView.findViewById(R.id.thumbnail_iv);
		nameView = (TextView) convertView.findViewById(R.id.name_tv);
		descView = (TextView) convertView.findViewById(R.id.description_tv);

		// FROM_NEW_FOUND loads headimage and FROM_NEW_SEARCH loads imageurl; any other value loads
		// no image.
		if (fromWhere == FROMWHERE.FROM_NEW_FOUND) {
			GlideUtils.displayImage(
					((RecommentHotActivitiesBean) items.get(position))
					.getHeadimage(), thumbnailView);

		} else if (fromWhere == FROMWHERE.FROM_NEW_SEARCH) {
			GlideUtils.displayImage(
					((RecommentHotActivitiesBean) items.get(position))
					.getImageurl(), thumbnailView);

		}
		nameView.setText(((RecommentHotActivitiesBean) items.get(position))
				.getName());
		descView.setText(((RecommentHotActivitiesBean) items.get(position))
				.getDesc());

		// A new listener per bind carries the current position.
		convertView.setOnClickListener(new HotActivityClickListener(this, position));
		return convertView;
	}

}
