package com.calnoto.weibo.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.myview.BlogTextView;

/**
 * One holder per inflated row, stored in the row's tag so recycled views skip the findViewById
 * lookups.
 */
public class DetailPriMsgAdapter$MsgHolder {

	public TextView primsgUsername;
	public TextView primsgTime;
	public TextView primsgTimelength;
	public BlogTextView primsgText;
	public ImageView userhead;
	public ImageView imgU;
	public ImageView primsgPicture;
	public ImageView primsgSpeech;
	public ProgressBar primsgLoad;
	/**
	 * These fields are package-private, so only code in com.calnoto.weibo.adapter can reach them.
	 */
	ImageButton deleteButton;
	LinearLayout contentLayout;
	ImageView speechBubble;
	ImageView videoIcon;
	final DetailPriMsgAdapter adapter;

	public DetailPriMsgAdapter$MsgHolder(DetailPriMsgAdapter detailpriMsgAdapter) {
		super();
		adapter = detailpriMsgAdapter;
	}
}
