/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every setter opens its
 * own editor and commits synchronously, so each call writes to disk before it returns, and several
 * puts in a row mean several writes.
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置(私有文件 "calnoto")的读写，每次写入立即提交
 */
public class PreferencesUtils {

	private static final String FILE_NAME = "calnoto";
	private SharedPreferences preferences;

	public PreferencesUtils(Context context) {
		// The application context is used so that holding this object does not keep an activity
		// alive; every instance reads and writes the same file.
		preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).commit();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
