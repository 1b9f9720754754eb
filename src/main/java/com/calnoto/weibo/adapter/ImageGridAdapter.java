/*
 * Shows image thumbnails in a grid, each cell with a 70 dp square image and a marker that appears
 * for GIF files. URLs starting with "http" are rewritten to an 80 by 80 size through
 * convertPicURLDimensions, while other paths are loaded by Glide with an 80 by 80 override. Each
 * cell gets a click listener carrying its position, and static accessors expose the context and
 * the image list.
 */
package com.calnoto.weibo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;

import java.util.ArrayList;

import unnamed.ImageGridClickListener;
import unnamed.ImageGridViewHolder;

public class ImageGridAdapter extends BaseAdapter {

	private ArrayList images;

	private LayoutInflater inflater = null;

	/**
	 * -1 before any bind, then 1 or 0 depending on whether the cell bound last was a GIF; it
	 * reflects only that last cell.
	 */
	private int gifState = -1;

	private Context context;

	public ImageGridAdapter(ArrayList images, Context context) {
		this.images = images;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageGridViewHolder holder = null;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = inflater.inflate(R.layout.image_grid_item_layout,
					null);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.thumbiImage);
			holder.markView = (ImageView) convertView
					.findViewById(R.id.img_markgif);
			FrameLayout.LayoutParams temp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Converts 70 dp to pixels; at density 2 this is 140 px.
			temp.width = (int) ((float) 70 * UIUtils.getDensity());
			temp.height = (int) ((float) 70 * UIUtils.getDensity());
			holder.thumbView.setLayoutParams(temp);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		String imageUrl = ((GridImageBean) this.images.get(position))
				.getGridImageUrl();
		// The prefix test also matches "https", so secure URLs are rewritten too.
		if (imageUrl.startsWith("http")) {
			imageUrl = MiscUtils.convertPicURLDimensions(imageUrl, 80, 80);
			GlideUtils.displayImage(imageUrl,holder.thumbView);
		} else {
			RequestOptions options = RequestOptions.overrideOf(80, 80);
			GlideUtils.displayImage(context, imageUrl, holder.thumbView,options,null);
		}
	
		// Runs after any rewrite, so remote URLs are tested on their converted form; only the
		// ".gif" and ".GIF" endings are matched.
		if (imageUrl.endsWith(".gif") || imageUrl.endsWith(".GIF")) {
			holder.markView.setVisibility(View.VISIBLE);
			gifState = 1;
		} else {
			holder.markView.setVisibility(View.GONE);
			gifState = 0;
		}

		// A new listener per bind carries the current position.
		convertView.setOnClickListener(new ImageGridClickListener(this,position));

		return convertView;
	}

	/**
	 * Static accessors that give other classes the adapter's context and image list.
	 */
	public static Context getContext(ImageGridAdapter imageGridAdapter) {
		return imageGridAdapter.context;
	}

	public static ArrayList getImages(ImageGridAdapter imageGridAdapter) {
		return imageGridAdapter.images;
	}

}
