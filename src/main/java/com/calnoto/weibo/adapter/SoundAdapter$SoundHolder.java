/*
 * Holds the child views of one sound row, plus a running byte count that
 * SoundAdapter.downloadMusicUpdateProgress turns into a progress value.
 */
package com.calnoto.weibo.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.myview.CircleProgress;

public class SoundAdapter$SoundHolder {
	public FrameLayout musicItemFLayout;
	public TextView appName;
	public ImageView appIcon;
	public ImageView musicDownload;
	public ImageView musicHot;
	public ImageView musicNew;
	public ImageView musicSelected;
	public CircleProgress circleProgress;
	/**
	 * Only ever increased, by downloadMusicUpdateProgress adding each incoming chunk.
	 */
	int downloadedBytes;
	final SoundAdapter adapter;

	public SoundAdapter$SoundHolder(SoundAdapter adapter) {
		this.adapter = adapter;
	}
	
}
