/*
 * Contract for a plug that is attached by register and detached by unRegister.
 */
package com.calnoto.weibo.frame.plugs;

public interface PlugHandler {
	
	/**
	 * 注册一个插件事件，例如一个广播事件什么的，一般用在onStart
	 * @see com.calnoto.weibo.frame.CustomProxyBaseActivity#onStart()
	 */
	public void register();
	
	/**
	 * 同register方法相匹配的方法
	 */
	public void unRegister();
}
