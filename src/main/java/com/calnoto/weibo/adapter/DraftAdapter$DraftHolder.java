/*
 * Holds the views of one draft row, found once when the row is inflated and reused when the row is
 * recycled.
 */
package com.calnoto.weibo.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DraftAdapter$DraftHolder{
	public DraftAdapter$DraftHolder(DraftAdapter adapter) {
		this.adapter = adapter;
		isVisibleImg = false;
	}
	final DraftAdapter adapter;
	/**
	 * Tracks whether this bind already requested a thumbnail; false after construction and reset
	 * again by each bind.
	 */
	public boolean isVisibleImg;
	public ProgressBar progressBar;
	public TextView draftName;
	public TextView draftTime;
	public ImageView imgView;
	public ImageView blogNoImgView;
	public ImageView playiconView;
	public FrameLayout imgFrelayout;
	public TextView draftType;

	public TextView draftFailed;
	public TextView draftStatus;

}
