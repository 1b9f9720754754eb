/*
 * Holds the views of one notification row so NotificationAdapter finds them once at inflation and
 * reuses them through the row's tag.
 */
package com.calnoto.weibo.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.myview.BlogTextView;

public class NotificationAdapter$WeiBoHolder {
	public ImageView wbicon;
	public ImageView imgU;
	public BlogTextView wbtext;
	public TextView wbtime;
	public TextView wbuser;
	public FrameLayout head_layout;
	/**
	 * The adapter that created this holder.
	 */
	final NotificationAdapter adapter;

	public NotificationAdapter$WeiBoHolder(NotificationAdapter adapter) {
		this.adapter = adapter;
	}
}
