/*
 * Listener for network changes, given the previous and current network type codes.
 */
package com.calnoto.weibo.receiver;

public interface NetReceiver$OnNetReceiverChangedListener {
	public void OnNetReceiverChanged(int tag,int netState);
}
