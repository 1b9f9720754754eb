/*
 * A ScrollView that takes over a touch gesture only while it stays mostly vertical, so horizontal
 * drags reach its children. The shared canScroll flag links the gesture detector and
 * onInterceptTouchEvent: the first horizontal-dominant scroll latches it false, and ACTION_UP
 * resets it for the next gesture.
 */
package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ViewPagerConflictScrollView extends ScrollView {

	private GestureDetector mGestureDetector = new GestureDetector(
			new YScrollDetector());
	boolean canScroll = true;

	View.OnTouchListener mGestureListener;

	public ViewPagerConflictScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	public ViewPagerConflictScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerConflictScrollView(Context context) {
		super(context);

	}

	/**
	 * viewpager和scrollview滑动冲突有效
	 */
	private class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Once false, the flag stays false for the rest of the gesture; e.g. distanceX 10 and
			// distanceY 4 set it false.
			if (canScroll) {
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					canScroll = true;
				} else {
					canScroll = false;
				}
			}
			return canScroll;
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Resetting on ACTION_UP lets every new gesture start able to scroll vertically.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canScroll = true;
		}
		// Both must agree to intercept; because && short-circuits, the detector is fed only events
		// that the ScrollView itself would intercept.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}

}
