/*
 * Wraps a broadcast receiver around one action string, which serves both as the intent action and
 * as the extra key. Registering builds a cached IntentFilter for that action. sendBroadcast puts a
 * Parcelable under the key, and onReceive reads it back and forwards the intent and value to the
 * listener.
 */
package com.calnoto.weibo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import com.calnoto.weibo.utils.BaseActivity;

/**
 * @description 用于封装后的广播接受者
 */
public class BaseBroadcastReceiver extends BroadcastReceiver {

	protected String actionKey;
	protected BaseBroadcastReceiver$ReceiverHandlerListener receiverHandlerListener;
	protected IntentFilter intentFilter;

	public BaseBroadcastReceiver(String actionKey, BaseBroadcastReceiver$ReceiverHandlerListener receiverHandlerListener) {
		this.actionKey = actionKey;
		this.receiverHandlerListener = receiverHandlerListener;
	}

	/**
	 * Creates and registers in one step and returns the receiver, so the caller can later pass it
	 * to unregisterReceiver.
	 */
	public static final BaseBroadcastReceiver registerReceiver(BaseActivity activity, String actionKey, BaseBroadcastReceiver$ReceiverHandlerListener receiverHandlerListener) {
		BaseBroadcastReceiver receiver = new BaseBroadcastReceiver(actionKey, receiverHandlerListener);
		receiver.registerReceiver(activity);
		return receiver;
	}

	public Intent registerReceiver(BaseActivity activity) {
		return activity.registerReceiver(this, getIntentFilter());
	}

	public void unregisterReceiver(BaseActivity activity) {
		activity.unregisterReceiver(this);
	}

	public void sendBroadcast(Context context, Parcelable parcelable) {
		Intent selfIntent = new Intent(getActionKey());
		// The extra key equals the action, which is the key onReceive reads back.
		selfIntent.putExtra(getActionKey(), parcelable);
		context.sendBroadcast(selfIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// If the sender put no extra under this key, the listener receives null.
		Parcelable t = intent.getParcelableExtra(getActionKey());
		// receiverHandlerListener must be set before a broadcast arrives.
		receiverHandlerListener.handlerReceiver(intent, t);
	}

	public BaseBroadcastReceiver$ReceiverHandlerListener getReceiverHandlerListener() {
		return receiverHandlerListener;
	}

	public void setReceiverHandlerListener(BaseBroadcastReceiver$ReceiverHandlerListener receiverHandlerListener) {
		this.receiverHandlerListener = receiverHandlerListener;
	}

	public String getActionKey() {
		return actionKey;
	}

	public void setActionKey(String actionKey) {
		this.actionKey = actionKey;
	}

	public IntentFilter getIntentFilter() {
		// The filter is built once from actionKey as it is at that moment; a later setActionKey
		// does not change the cached filter.
		if (null == intentFilter) {
			intentFilter = new IntentFilter(actionKey);
		}
		return intentFilter;
	}
}
