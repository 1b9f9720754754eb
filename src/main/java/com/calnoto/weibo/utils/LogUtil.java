/*
 * Every call goes through the static logOn flag. Nothing is written until openLog sets it, and
 * closeLog turns output off again. The one-argument methods use the shared tag calnoto, and every
 * message passes through String.valueOf, so a null message prints as "null".
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.util.Log;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.config.Preferences;

/**
 * 日志工具：仅在调试版且设置中开启日志输出(Preferences.getLogOutput)时写入 Logcat
 */
public class LogUtil {

	private static final String TAG = "calnoto";
	/**
	 * Off by default, so messages logged before openLog are dropped.
	 */
	private static boolean logOn = false;

	/** 应用启动时调用，决定是否输出日志 */
	public static void openLog(Context context) {
		// && short-circuits, so the preference is not read at all when checkAppIsDebugable returns
		// false.
		logOn = CalnotoApp.checkAppIsDebugable() && new Preferences(context).getLogOutput();
	}

	public static void closeLog() {
		logOn = false;
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (logOn) Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (logOn) Log.e(tag, String.valueOf(msg));
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (logOn) Log.i(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		if (logOn) Log.v(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (logOn) Log.w(tag, String.valueOf(msg));
	}
}
