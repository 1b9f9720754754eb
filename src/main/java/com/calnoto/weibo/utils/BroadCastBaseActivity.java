/*
 * Activity base that registers one broadcast receiver for the actions a subclass declares, and
 * unregisters it in onDestroy. onRegisterBoradcastAction must call addBroadCastAction before
 * registerReceiver runs, so the filter already holds every action when it is registered.
 */
package com.calnoto.weibo.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.BroadcastForwardReceiver;

/**
 * 广播基类：子类注册需要监听的action，并在onReceiveBoradcast中处理
 */
public abstract class BroadCastBaseActivity extends BaseActivity {

	private IntentFilter intentFilter = new IntentFilter();
	private BroadcastForwardReceiver receiver = null;
	
	protected void addBroadCastAction(String action){
		intentFilter.addAction(action);
	}

	protected void registerBoradcastReceiver() {
		onRegisterBoradcastAction();
		registerReceiver(receiver , intentFilter);
	}

	@Override
	protected void onStart() {
		// The null check makes registration happen once per instance, even though onStart runs
		// every time the activity returns to the foreground.
		if (receiver == null) {
			receiver = new BroadcastForwardReceiver(this);
			registerBoradcastReceiver();
		}
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		if (receiver != null){
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
	
	public abstract void onReceiveBoradcast(Context context , Intent intent);

	protected abstract void onRegisterBoradcastAction();
}
