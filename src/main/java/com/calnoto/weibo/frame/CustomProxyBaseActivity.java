/*
 * Activity base that can carry a broadcast plug. When useBroadCast is true, onStart creates and
 * registers a BroadCastHandlerImpl bound to this activity, and onDestroy unregisters and drops it.
 * The empty callbacks are for subclasses to override.
 */
package com.calnoto.weibo.frame;

import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.frame.plugs.BroadCastHandler;
import com.calnoto.weibo.frame.plugs.impl.BroadCastHandlerImpl;

public class CustomProxyBaseActivity extends ExtraBaseActivity implements
		BroadCastHandler {

	/**
	 * Must be set to true before onStart for the plug to be created.
	 */
	private boolean useBroadCast = false;
	
	private BroadCastHandler broadCastHandler = null;
	
	public boolean isUseBroadCast() {
		return useBroadCast;
	}

	public void setUseBroadCast(boolean useBroadCast) {
		this.useBroadCast = useBroadCast;
	}

	@Override
	public void onRegisterBoradcastAction() {
		
	}

	@Override
	public void onReceiveBoradcast(Context context, Intent intent) {
		
	}

	@Override
	public void addBroadCastAction(final String action) {
		// Delegates to the plug, which is null until initPlugs has run with useBroadCast true.
		broadCastHandler.addBroadCastAction(action);
	}

	@Override
	public void register() {
	
	}

	@Override
	public void unRegister() {
	
	}
	
	@Override
	protected int getContentViewResId() {
		return 0;
	}

	@Override
	protected Class getClassz() {
		return null;
	}

	protected void initPlugs() {
		// The null check keeps later onStart calls from creating and registering a second handler.
		if (useBroadCast && broadCastHandler == null) {
			broadCastHandler = new BroadCastHandlerImpl(this);
			broadCastHandler.register();
		}
	}

	protected void destroyPlugs() {
		if (useBroadCast) {
			broadCastHandler.unRegister();
			broadCastHandler = null;
		}
	}
	
	@Override
	protected void onStart() {
		initPlugs();
		super.onStart();
		
	}
	
	@Override
	protected void onDestroy() {
		destroyPlugs();
		super.onDestroy();
	}

}
