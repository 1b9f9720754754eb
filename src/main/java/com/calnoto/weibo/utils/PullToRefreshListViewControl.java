/*
 * Bundles the list view, its adapter, the owning screen and the launching intent into one object
 * with public fields, so code that loads list data receives everything through a single argument.
 */
package com.calnoto.weibo.utils;

import android.content.Intent;

import com.calnoto.weibo.myview.PullToRefreshListView;

/**
 * 下拉刷新列表界面中列表、adapter、界面与请求参数的组合，交给子类的 requestData 使用
 */
public class PullToRefreshListViewControl {

	public PullToRefreshListView listView;
	public PullListViewBaseAdapter adapter;
	public BaseActivity activity;
	public Intent intent;

	public PullToRefreshListViewControl(PullToRefreshListView listView, PullListViewBaseAdapter adapter,
			BaseActivity activity, Intent intent) {
		this.listView = listView;
		this.adapter = adapter;
		this.activity = activity;
		this.intent = intent;
	}
}
