/*
 * Holds the category title view for one inflated row, so a recycled row skips repeated view
 * lookups.
 */
package com.calnoto.weibo.adapter;

import android.widget.TextView;

public class VideoCategoryAdapter$VideoCategoryHolder{
	
	public TextView categoryTitleTv;
	final VideoCategoryAdapter adapter;
	
	public VideoCategoryAdapter$VideoCategoryHolder(
			VideoCategoryAdapter categoryadapter) {
		super();
		adapter = categoryadapter;
	}	
}
