package com.calnoto.weibo.frame.plugs;

import android.content.Context;
import android.content.Intent;

/**
 * 如果一个Activity需要使用广播，那么需要继承这个接口
 * 并在适合的地方使用addBroadCastAction添加需要接收的广播事件
 * 可以在onRegisterBoradcastAction，onReceiveBoradcast这两个方法中实现监听操作
 * 务必在使用此插件之前将useBroadCast设置为true，可以在initData第一行设置，那样应该不会忘记
 * @see ExtraBaseActivity
 */
public interface BroadCastHandler extends PlugHandler {
	
	/**
	 * 在注册广播之时调用此方法，在此方法中注册一个广播事件，通过addBroadCastAction
	 */
	public void onRegisterBoradcastAction();
	
	/**
	 * 回调方法，在接收到广播事件时调用，在此方法中增加业务逻辑
	 */
	public void onReceiveBoradcast(Context context, Intent intent);
	
	/**
	 * 增加一个广播事件
	 * @param action 需要监听的广播事件名称，既是Action名称
	 */
	public void addBroadCastAction(String action);
}
