/*
 * Adds nothing to ImageViewTouchBase except the two constructors needed for creation from code or
 * from a layout.
 */
package com.calnoto.weibo.viewpic;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 大图浏览用的可缩放ImageView(触摸由ViewPicture处理)
 */
public class ImageViewTouch extends ImageViewTouchBase {

	public ImageViewTouch(Context context) {
		super(context);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
