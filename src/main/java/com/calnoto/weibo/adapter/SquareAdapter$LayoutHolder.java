/*
 * Caches the icon and title views of one SquareAdapter row so they are looked up once per inflated
 * view.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class SquareAdapter$LayoutHolder {
	public ImageView	square_icon;
	public TextView		square_title;
	final SquareAdapter	adapter;

	public SquareAdapter$LayoutHolder(SquareAdapter adapter) {
		this.adapter = adapter;
	}
}
