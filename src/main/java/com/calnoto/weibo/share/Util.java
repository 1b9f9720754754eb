/*
 * Stores one static Toast shared by all callers; setToast replaces it and returns that same toast,
 * so a call can chain on it.
 */
package com.calnoto.weibo.share;

import android.widget.Toast;

/**
 * Holds the last toast shown, so the next one can cancel it first.
 */
public class Util {
	private static Toast toast;

	public static Toast getToast() {
		return toast;
	}

	public static Toast setToast(Toast t) {
		toast = t;
		return t;
	}
}
