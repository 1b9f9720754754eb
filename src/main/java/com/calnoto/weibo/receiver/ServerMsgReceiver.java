/*
 * Dispatches two kinds of server message broadcasts to one listener by action, an unread-count
 * update or a pushed message. Each arrives as a Parcelable extra whose key equals its action name.
 * The public filters let callers register for either action or both.
 */
package com.calnoto.weibo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnoto.weibo.bean.PushMsg;
import com.calnoto.weibo.bean.UnReadCount;

/**
 * @description 服务器消息接受者
 */
public class ServerMsgReceiver extends BroadcastReceiver {
	
	public static final String SERVERMSG_UNREADCOUNT_ACTION = "SERVERMSG_UNREADCOUNT_ACTION";
	public static final String SERVERMSG_PUSHMSG_ACTION = "SERVERMSG_PUSHMSG_ACTION";
	
	/**
	 * Each filter matches a single action, so a receiver registered with only one filter gets only
	 * that kind.
	 */
	public static final IntentFilter UNREADCOUNT_INTENT_FILTER = new IntentFilter(SERVERMSG_UNREADCOUNT_ACTION);
	public static final IntentFilter PUSHMSG_INTENT_FILTER = new IntentFilter(SERVERMSG_PUSHMSG_ACTION);
	
	private ServerMsgReceiver$OnServerMsgReceiverListener listener;

	public ServerMsgReceiver(ServerMsgReceiver$OnServerMsgReceiverListener listener){
		this.listener = listener;
	}
	
	public ServerMsgReceiver$OnServerMsgReceiverListener getOnServerMsgReceiverListener(){
		return listener;
	}
	
	public void setOnServerMsgReceiverListener(ServerMsgReceiver$OnServerMsgReceiverListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		  // The constant is compared with the action, so a null action matches neither branch and
		  // the broadcast is ignored.
		  if(SERVERMSG_UNREADCOUNT_ACTION.equals(intent.getAction())){ 
	        	// The extra is cast to the expected type, and the listener must be non-null here.
	        	UnReadCount unreadcount = (UnReadCount) intent.getParcelableExtra(SERVERMSG_UNREADCOUNT_ACTION); 
	        	listener.onUnReadCountReceived(unreadcount);
		  }else if(SERVERMSG_PUSHMSG_ACTION.equals(intent.getAction())){ 
	        	PushMsg pushMsg = (PushMsg) intent.getParcelableExtra(SERVERMSG_PUSHMSG_ACTION);
	        	listener.onPushMsgReceived(pushMsg);
		  }
	}
}
