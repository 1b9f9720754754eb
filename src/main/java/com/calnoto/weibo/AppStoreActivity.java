/*
 * Shows a list of apps. onCreate shows a progress bar, makes an empty list and asks
 * AddService.apps to load the entries, and the response goes to AppListResponseListener. That
 * listener and AppItemClickListener reach the bar, list, view and adapter through the public
 * static accessors, because the fields are private.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.Response.Listener;
import com.calnoto.weibo.adapter.AppAdapter;
import com.calnoto.weibo.bean.AppBean;
import com.calnoto.weibo.service.AddService;
import com.calnoto.weibo.utils.BaseActivity;

import java.util.ArrayList;

import unnamed.AppItemClickListener;
import unnamed.AppListResponseListener;

public class AppStoreActivity extends BaseActivity {
	private ProgressBar progressBar;
	private ListView appListView;
	private ImageButton backButton;
	private AppAdapter appAdapter;
	private ArrayList<AppBean> appList;
	// app列表加载listener
	private Listener loadListener = new AppListResponseListener(
			AppStoreActivity.this);

	/**
	 * Returns the adapter it stores, so a caller can set it and use it in one expression.
	 */
	public static AppAdapter setAppAdapter(AppStoreActivity activity, AppAdapter adapter) {
		activity.appAdapter = adapter;
		return adapter;
	}

	public static ArrayList<AppBean> getAppList(AppStoreActivity activity) {
		return activity.appList;
	}

	public static ProgressBar getProgressBar(AppStoreActivity activity) {
		return activity.progressBar;
	}

	public static AppAdapter getAppAdapter(AppStoreActivity activity) {
		return activity.appAdapter;
	}

	public static ListView getAppListView(AppStoreActivity activity) {
		return activity.appListView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore);

		backButton = (ImageButton) findViewById(R.id.appstore_back_button);
		backButton.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		// Shown before the request starts; this class has no code that hides it again.
		progressBar.setVisibility(View.VISIBLE);
		appListView = (ListView) findViewById(R.id.applist);
		appListView.setOnItemClickListener(new AppItemClickListener(this));
		appList = new ArrayList<AppBean>();
		// Starts the load; the list stays empty until loadListener receives the response.
		AddService.apps(loadListener, this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other clicks do nothing.
		if (v == backButton) {
			finish();
		}
	}

}
