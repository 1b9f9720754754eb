/*
 * A ViewPager whose intercept check swallows IllegalArgumentException. When the pager throws it,
 * the event counts as not intercepted and stays with the child.
 */
package com.calnoto.weibo.viewpic;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 与可缩放图片一起用的ViewPager：双指缩放时ViewPager可能因手指序号出错而抛异常，这里忽略它
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
