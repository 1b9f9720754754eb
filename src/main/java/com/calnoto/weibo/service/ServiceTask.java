/*
 * Plain holder whose public fields the caller sets directly; nothing checks them, so any field
 * left unset stays null or 0.
 */
package com.calnoto.weibo.service;

import android.content.Context;

/**
 * One request for MainService.operate: requestCode picks the fetch method, and name, url,
 * requestMode and context go to the NetTask unchanged. result may hold a value to fall back on,
 * which sendPrivateMessage returns when no response body came back.
 */
public class ServiceTask {
	public int requestCode;
	public String name;
	public String url;
	public int requestMode;
	public Context context;
	public Object result;
}
