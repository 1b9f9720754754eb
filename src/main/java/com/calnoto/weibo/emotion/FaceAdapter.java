/*
 * Fills the grid cells of one pager page with emotion images. Each cell's ImageView is reused
 * through a FaceViewHolder kept in the view's tag.
 */
package com.calnoto.weibo.emotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import unnamed.FaceViewHolder;

/**
 * 一页表情的网格适配器；资源id不大于0的格子留空
 */
public class FaceAdapter extends BaseAdapter {

	private Context context;
	private List emotions;
	/** 格子边长(像素) */
	private int cellSize;

	public FaceAdapter(Context context, List emotions) {
		this.context = context;
		this.emotions = emotions;
		// This is 40dp in pixels, matching the cell size EmotionView uses to size the pager to
		// three rows.
		cellSize = (int) (40 * context.getResources().getDisplayMetrics().density);
	}

	public int getCount() {
		// A null list counts as empty.
		return emotions == null ? 0 : emotions.size();
	}

	public Object getItem(int position) {
		return emotions.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FaceViewHolder holder;
		if (convertView == null) {
			holder = new FaceViewHolder(this, (byte) 0);
			holder.imageView = new ImageView(context);
			holder.imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, cellSize));
			holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The padding is a sixth of the cell on each side, so an 80px cell gets 13px.
			int padding = cellSize / 6;
			holder.imageView.setPadding(padding, padding, padding, padding);
			convertView = holder.imageView;
			convertView.setTag(holder);
		} else {
			holder = (FaceViewHolder) convertView.getTag();
		}
		int resId = ((Emotion) emotions.get(position)).getResId();
		// Blanks and any other non-positive ids clear the image, so a recycled cell that last
		// showed an emotion does not keep it.
		if (resId > 0) {
			holder.imageView.setImageResource(resId);
		} else {
			holder.imageView.setImageDrawable(null);
		}
		return convertView;
	}
}
