/*
 * Shows ArrayOfSquare entries as rows, each with an image loaded through GlideUtils and a name. A
 * SquareAdapter$LayoutHolder is kept in the tag of each inflated row so recycled rows skip the
 * view lookups.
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
import com.calnoto.weibo.bean.ArrayOfSquare;
import com.calnoto.weibo.utils.GlideUtils;

import java.util.List;

public class SquareAdapter extends BaseAdapter {

	private LayoutInflater	inflater;
	private List			items;

	public SquareAdapter(Context context, List items) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the element, so callers read the entry from
		// their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SquareAdapter$LayoutHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_square, null);
			holder = new SquareAdapter$LayoutHolder(this);

			holder.square_icon = (ImageView) convertView.findViewById(R.id.iv_square);

			holder.square_title = (TextView) convertView.findViewById(R.id.tv_square_name);

			convertView.setTag(holder);
		} else {
			holder = (SquareAdapter$LayoutHolder) convertView.getTag();
		}
		// Both image and title are set on every bind, so a recycled row shows only the current
		// entry's data.
		GlideUtils.displayImage(((ArrayOfSquare) items.get(position)).getImageurl(), holder.square_icon);

		holder.square_title.setText(((ArrayOfSquare) items.get(position)).getName());
		return convertView;
	}
}
