package com.calnoto.weibo.config;

import android.content.Context;

import com.calnoto.weibo.CalnotoApp;

public class ConfigManager {
	public static final Context getContext() {
		// Returns the CalnotoApp.getInstance() object as the shared Context.
		return CalnotoApp.getInstance();
	}
}
