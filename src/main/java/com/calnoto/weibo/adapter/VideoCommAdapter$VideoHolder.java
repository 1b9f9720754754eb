/*
 * Caches the views of one comment row: user name, date, content, reply button, avatar and the imgU
 * image. A recycled row then reuses them without repeated lookups.
 */
package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.myview.BlogTextView;

public class VideoCommAdapter$VideoHolder{
	
	public TextView commUser, commCreatedTxt;
	public BlogTextView commContentTxt;
	public ImageView commReply;
	public ImageView imgUserPic;
	public ImageView imgU;
	final VideoCommAdapter adapter;
	
	public VideoCommAdapter$VideoHolder(VideoCommAdapter videocommadapter) {
		super();
		adapter = videocommadapter;
	}
}
