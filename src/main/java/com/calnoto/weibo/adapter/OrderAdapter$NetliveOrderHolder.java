/*
 * Holds the views of one order row built by OrderAdapter: cover, title, status, start date, price,
 * the status frame and the scrollable root. getView fills it and stores it as the row's tag.
 */
package com.calnoto.weibo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class OrderAdapter$NetliveOrderHolder {

	public ViewGroup rootView;      			//  内容root view（orderBean.rootView）
	
	public ImageView orderIv;					// 节目封面
	public TextView netLiveorderTitle;    		// 节目主题
	public TextView netLiveorderStatus;   		// 订单状态
	public TextView netLiveorderStartTime;		// 开播日期
	public TextView netLiveorderPrice;			// 费用
	public TextView netLiveorderContent;		// 直播详情
	public TextView netLiveorderTime;			// 订单时间
	/**
	 * The frame around the status label, found by netlive_order_status_fl.
	 */
	public View fl; 
	final OrderAdapter adapter;

	public OrderAdapter$NetliveOrderHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
	
}
