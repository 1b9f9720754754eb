/*
 * Callbacks for the two message kinds ServerMsgReceiver dispatches: unread counts and pushed
 * messages.
 */
package com.calnoto.weibo.receiver;

import com.calnoto.weibo.bean.PushMsg;
import com.calnoto.weibo.bean.UnReadCount;

public interface ServerMsgReceiver$OnServerMsgReceiverListener {
	public void onUnReadCountReceived(UnReadCount unreadcount);
	public void onPushMsgReceived(PushMsg pushMsg);
}
