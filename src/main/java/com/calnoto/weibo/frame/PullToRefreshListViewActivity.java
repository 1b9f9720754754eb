/*
 * Activity base for screens built around a pull-to-refresh list. onCreate sets the subclass's
 * layout. initComponent then lets the subclass create the list view and adapter and wraps them in
 * a PullToRefreshListViewControl. Last, initData attaches refresh and more listeners built on this
 * activity. The intent field is a fresh empty Intent shared with the control.
 */
package com.calnoto.weibo.frame;

import android.content.Intent;
import android.os.Bundle;

import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.PullListViewBaseAdapter;
import com.calnoto.weibo.utils.PullToRefreshListViewControl;

import unnamed.ListActivityMoreListener;
import unnamed.ListActivityRefreshListener;

/**
 * 这个父类帮助子类完成了初始布局文件，初始数据操作以实现业务逻辑
 * 子类需要实现的方法是：
 * createpullToRefreshListView()
 * createAdapter()
 * requestData 
 */
public abstract class PullToRefreshListViewActivity extends BaseActivity {
	protected PullToRefreshListView pullListView;
	protected PullListViewBaseAdapter adapter;
	public Intent intent;
	public BaseActivity baseActivtity;
	public PullToRefreshListViewControl control;
	
	/**
	 * 子类只需要返回布局文件的ID即可
	 */
	protected abstract int getContentViewResId();

	/**
	 * 创建刷新listview的方法，子类需要在此方法中事先listview
	 */
	protected abstract void createPullToRefreshListView();
	
	/**
	 * 创建adapter的方法，子类需要在此方法中事先Adapter
	 */
	protected abstract void createAdapter();
	
	/**
	 * 请求数据的方法，子类需要在此方法中请求数据
	 */
	public abstract void requestData(final Intent intent, final PullToRefreshListViewControl control, final BaseActivity baseActivtity);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewResId());
		
		this.baseActivtity = this;
		this.intent = new Intent();

		initUI();
		initComponent();
		initData();
	}
	
	protected void initUI() {
		
	}
	
	protected void initData() {
		// pullListView must already be assigned by createPullToRefreshListView, which runs earlier
		// in initComponent.
		pullListView.setOnRefreshListener(new ListActivityRefreshListener(this));
		pullListView.setOnMoreListener(new ListActivityMoreListener(this));
	}
	
	protected void initComponent() {
		createPullToRefreshListView();
		createAdapter();
		// With no adapter, the list gets none and control stays null; control is built only once.
		if (adapter != null) {
			pullListView.setAdapter(adapter);
			if (control == null) {
				control = new PullToRefreshListViewControl(pullListView, adapter, this, intent);
			}
		}
	}
	
}
