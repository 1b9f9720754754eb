/*
 * Lets a fragment receive broadcasts for the actions it names. On onStart the subclass's
 * onRegisterBoradcastAction fills the filter through addBroadCastAction. A
 * BroadCastReceiverForwarder built around the fragment is then registered with the activity, and
 * onDestroy unregisters it.
 */
package com.calnoto.weibo.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.BroadCastReceiverForwarder;

/**
 * 广播基类：子类在 onRegisterBoradcastAction 中添加 action，并在 onReceiveBoradcast 中处理
 */
public abstract class BroadCastBaseFragment extends BaseFragment {

	private IntentFilter intentFilter = new IntentFilter();
	private BroadCastReceiverForwarder receiver = null;

	protected void addBroadCastAction(String action) {
		intentFilter.addAction(action);
	}

	@Override
	public void onStart() {
		// registered once, on the first onStart, until onDestroy
		if (receiver == null) {
			receiver = new BroadCastReceiverForwarder(this);
			// This must run before registerReceiver so the filter already holds the subclass's
			// actions when it is registered.
			onRegisterBoradcastAction();
			getActivity().registerReceiver(receiver, intentFilter);
		}
		super.onStart();
	}

	@Override
	public void onDestroy() {
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			// The field is cleared so a later onStart registers again.
			receiver = null;
		}
		super.onDestroy();
	}

	public abstract void onReceiveBoradcast(Context context, Intent intent);

	protected abstract void onRegisterBoradcastAction();
}
