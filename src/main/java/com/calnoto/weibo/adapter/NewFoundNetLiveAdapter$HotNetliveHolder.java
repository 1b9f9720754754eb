package com.calnoto.weibo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one NewFoundNetLiveAdapter row, all filled in at inflation, so that recycled
 * rows skip findViewById.
 */
public class NewFoundNetLiveAdapter$HotNetliveHolder {
	public TextView netLiveTitle;
	public TextView netLiveContent;
	public ImageView netLiveIv;
	public TextView netLiveStatus;
	public TextView netLiveStartTime;
	/**
	 * Shown by bindStatus only for status "0" or "1"; hidden for any other status.
	 */
	LinearLayout timeContainer;//背景下的内容线性布局
	public TextView netLiveTime;
	public TextView netLiveDate;
	/**
	 * bindStatus shows it, and a display mode other than 0 hides it again.
	 */
	RelativeLayout statusContainer;//状态布局
	public TextView netLiveWeek;
	public TextView netLiveStatusShow;
	
	final NewFoundNetLiveAdapter adapter;

	public NewFoundNetLiveAdapter$HotNetliveHolder(NewFoundNetLiveAdapter adapter) {
		this.adapter = adapter;
	}
}
