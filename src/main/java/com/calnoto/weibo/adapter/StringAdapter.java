/*
 * Shows StringBean entries as centred, white, 16sp TextViews that are built in code rather than
 * inflated from a layout.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.StringBean;

import java.util.List;

public class StringAdapter extends BaseAdapter{
	public static StringAdapter instance;
	private List items;
	private Context context = null;
	public boolean isEdit=true;

	/**
	 * 
	 * @param c
	 *            上下文
	 * @param list
	 *            数据源
	 */
	public StringAdapter(Context c, List list) {
		context = c;
		this.items = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list never asks getView for an entry.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextView view;
		if (convertView == null) {
			view = new TextView(context);
			view.setTextSize(16);
			int TextColor = context.getResources().getColor(R.color.white);
			view.setTextColor(TextColor);
			view.setGravity(Gravity.CENTER);
			// The view stores itself as its own tag, so getTag on a recycled row returns that same
			// TextView.
			view.setTag(view);
		} else {
			view = (TextView) convertView.getTag();
		}
		// Each element must be a StringBean, or the cast fails.
		StringBean s = (StringBean) items.get(position);
		view.setText(s.getString());
		return view;
	}

}
