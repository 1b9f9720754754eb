/*
 * Holds the name, time, text and two image views of one SystemMsgAdapter row, and is kept in the
 * row's tag.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.myview.BlogTextView;

public class SystemMsgAdapter$WbHolder {
	public TextView	wbuser;
	public TextView	wbtime;
	public BlogTextView wbtext;
	public ImageView comment_c;
	public ImageView imgU;
	final SystemMsgAdapter adapter;

	public SystemMsgAdapter$WbHolder(SystemMsgAdapter adapter) {
		this.adapter = adapter;
	}
}
