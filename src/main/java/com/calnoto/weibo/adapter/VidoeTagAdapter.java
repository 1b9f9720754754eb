/*
 * Shows a list of ArrayOfLabel tags, one row each, writing each label's ad title into a text view.
 * Rows are inflated only when no recycled view is given, and their image and text views are cached
 * in a VideoTagViewHolder stored as the view's tag.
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
import com.calnoto.weibo.bean.ArrayOfLabel;

import java.util.List;

import unnamed.VideoTagViewHolder;

public class VidoeTagAdapter extends BaseAdapter {

	private List tags;
	private Context context;

	public VidoeTagAdapter(Context context, List tags) {

		this.tags = tags;
		this.context = context;
	}

	@Override
	public int getCount() {

		// A null tag list counts as zero rows.
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {

		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ArrayOfLabel label = (ArrayOfLabel) tags.get(position);
		if (label == null) {

			// A null label returns no view instead of a row.
			return null;
		} else {

			VideoTagViewHolder holder;
			if (convertView == null) {

				// Inflating with a null parent means the row's root layout params are not
				// generated from the list at inflate time.
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_videotag_list_item, null);
				holder = new VideoTagViewHolder(this, (byte) 0);
				holder.image = (ImageView) convertView.findViewById(R.id.videotag_imgeview);
				holder.text = (TextView) convertView.findViewById(R.id.videotag_streamtv);
				convertView.setTag(holder);
			} else {
				holder = (VideoTagViewHolder) convertView.getTag();
			}

			holder.text.setText(label.getAdtitle());
		}
		return convertView;
	}
}
