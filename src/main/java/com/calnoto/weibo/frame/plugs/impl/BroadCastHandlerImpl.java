/*
 * Gives an activity broadcast handling as a plugin. register asks the activity to name its
 * actions, which come back through addBroadCastAction into the filter, and then registers a
 * BroadcastHandlerReceiver built around this handler. Received broadcasts and the action callback
 * are passed on to the activity, and unRegister undoes the registration.
 */
package com.calnoto.weibo.frame.plugs.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnoto.weibo.frame.CustomProxyBaseActivity;
import com.calnoto.weibo.frame.plugs.BroadCastHandler;

import unnamed.BroadcastHandlerReceiver;

/**
 * 广播插件：register时让Activity在onRegisterBoradcastAction中添加action，再注册接收器；
 * 收到的广播交回Activity的onReceiveBoradcast。
 */
public class BroadCastHandlerImpl implements BroadCastHandler {

	private CustomProxyBaseActivity activity;
	private IntentFilter intentFilter = new IntentFilter();
	private BroadcastHandlerReceiver receiver = null;

	public BroadCastHandlerImpl(CustomProxyBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void register() {
		// A second register call while a receiver is registered does nothing.
		if (receiver == null) {
			// The activity adds its actions through addBroadCastAction, which comes back here.
			onRegisterBoradcastAction();
			receiver = new BroadcastHandlerReceiver(this);
			activity.registerReceiver(receiver, intentFilter);
		}
	}

	@Override
	public void unRegister() {
		if (receiver != null) {
			activity.unregisterReceiver(receiver);
			// The field is cleared so register can run again; IntentFilter.addAction skips an
			// action that is already present, so the repeat adds no duplicates.
			receiver = null;
		}
	}

	@Override
	public void onRegisterBoradcastAction() {
		activity.onRegisterBoradcastAction();
	}

	@Override
	public void onReceiveBoradcast(Context context, Intent intent) {
		activity.onReceiveBoradcast(context, intent);
	}

	@Override
	public void addBroadCastAction(String action) {
		intentFilter.addAction(action);
	}
}
