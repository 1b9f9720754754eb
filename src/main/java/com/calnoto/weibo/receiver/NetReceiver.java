/*
 * Forwards network-change broadcasts to a listener, passing the network type from the previous
 * broadcast along with the current one from NetWorkUtils.
 */
package com.calnoto.weibo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.net.NetWorkUtils;

/**
 * @description 网络广播接受者
 */
public class NetReceiver extends BroadcastReceiver {
	
	/**
	 * Holds -1 until the first broadcast, so the first callback reports -1 as the previous type.
	 */
	private int lastNetType = -1;
	private NetReceiver$OnNetReceiverChangedListener listener;

	public NetReceiver(NetReceiver$OnNetReceiverChangedListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// With no listener, lastNetType is not updated either.
		if(listener!=null){
			int currentNetWorkForCalnoto = NetWorkUtils.getCurrentNetWorkForCalnoto();
			listener.OnNetReceiverChanged(lastNetType, currentNetWorkForCalnoto);
			lastNetType = currentNetWorkForCalnoto;
		}
	}
}
