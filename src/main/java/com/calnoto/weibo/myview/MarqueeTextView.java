/*
 * Shows a single line of text that scrolls without end when it is too long; the constructor sets
 * up the marquee and isFocused keeps it running.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯TextView：不获得焦点也滚动显示过长的文字
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * The marquee runs only on focused views, so this view always reports focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
