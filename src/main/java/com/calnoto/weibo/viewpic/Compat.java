/*
 * Runs a view callback on the next frame. Jelly Bean and later use the frame-synced post, and
 * older systems use a fixed 16 ms delay, so animation steps are driven the same way on both.
 */
package com.calnoto.weibo.viewpic;

import android.os.Build;
import android.view.View;

/**
 * 版本兼容方法
 */
public class Compat {

	/** 没有动画帧回调时的帧间隔(毫秒) */
	private static final int FRAME_DELAY = 16;

	/**
	 * Runs the runnable on the next animation frame, or about one frame later on old systems.
	 */
	public static void postOnAnimation(View view, Runnable runnable) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			view.postOnAnimation(runnable);
		} else {
			view.postDelayed(runnable, FRAME_DELAY);
		}
	}
}
