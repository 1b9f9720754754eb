/*
 * Dialog that closes itself a fixed delay after delayedDismiss is called; it can take its content
 * from a layout id.
 */
package com.calnoto.weibo.myview;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示框，调用delayedDismiss后自动关闭
 */
public class AutoDismissDialog extends Dialog {

	/** 自动关闭前的停留时间(毫秒) */
	private static final long DISMISS_DELAY = 1500;

	private Runnable dismissRunnable = new Runnable() {
		public void run() {
			// The dialog may already have been closed by the time this runs.
			if (isShowing()) {
				dismiss();
			}
		}
	};

	public AutoDismissDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The layout becomes the content view at once.
	 */
	public AutoDismissDialog(Context context, int theme, int layoutId) {
		super(context, theme);
		setContentView(layoutId);
	}

	/**
	 * Closes the dialog after a short delay, so the last message can still be read.
	 */
	public void delayedDismiss() {
		// The pending run is removed first, so repeated calls restart the 1500 ms wait instead of
		// closing at the earliest one; posting on the decor view runs it on the UI thread.
		getWindow().getDecorView().removeCallbacks(dismissRunnable);
		getWindow().getDecorView().postDelayed(dismissRunnable, DISMISS_DELAY);
	}
}
