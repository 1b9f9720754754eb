package com.calnoto.weibo.adapter;

/**
 * Set through setOnDelOrderListener and read through getDelOrderListener; it stays null until set.
 */
public interface OrderAdapter$OnDelOrderListener
{
	/**
	 * 删除订单的时候的回调
	 */
	public void DelOrder(String payKey);
}
