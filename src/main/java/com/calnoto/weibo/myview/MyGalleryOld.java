package com.calnoto.weibo.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只移动一格的Gallery
 */
@SuppressWarnings("deprecation")
public class MyGalleryOld extends Gallery {

	public MyGalleryOld(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A fling moves one item, like a left or right key press, instead of spinning through many.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}
}
