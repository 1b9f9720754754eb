/*
 * Callback that BaseBroadcastReceiver invokes with each received intent and its parcelable extra.
 */
package com.calnoto.weibo.receiver;

import android.content.Intent;
import android.os.Parcelable;

public interface BaseBroadcastReceiver$ReceiverHandlerListener {

	public void handlerReceiver(Intent intent, Parcelable t);
}
