/*
 * Holds a tag string and two image views for one grid cell: a thumbnail and a selection marker.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;

public final class GridViewHolder {
	public String tag;
	public ImageView thumbnailIV;
	public ImageView selecteTag;
}
