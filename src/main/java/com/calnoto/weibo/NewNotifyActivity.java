/*
 * Shows the system notification list with pull-to-refresh and load-more, fetching one page per
 * request. The page field starts at 1, is sent with each request and is advanced after each loaded
 * page; page 1 builds a fresh adapter while later pages are appended to the same list.
 * resetListNotification empties the list and returns page to 1 before a new first page is loaded.
 * The last request sent is cancelled in onDestroy.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.NotificationAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.NotifyListErrorListener;
import unnamed.NotifyListResponseListener;
import unnamed.NotifyMoreListener;
import unnamed.NotifyRefreshListener;

public class NewNotifyActivity extends BaseActivity {

	private TextView titleView;
	private TextView backView;
	private PullToRefreshListView listView;
	private ProgressBar progressBar;
	private NotificationAdapter adapter;
	/**
	 * Shared with the adapter, so appending to it and calling notifyDataSetChanged shows later
	 * pages without a new adapter.
	 */
	private List notifications;
	private int page = 1;
	/**
	 * Holds only the most recent request; each call to requestNotifications replaces it.
	 */
	private Request pendingRequest;

	// Accessors used by the listener classes.
	public static void loadNotifications(NewNotifyActivity activity) {
		activity.requestNotifications();
	}

	// Appends a loaded page; the first page creates the adapter.
	public static void onNotificationsLoaded(NewNotifyActivity activity, List list) {
		activity.notifications.addAll(list);
		// An empty page tells the list there is nothing more to load. For example, page 1
		// returning 20 items creates the adapter and sets page to 2; a later empty page ends
		// loading.
		boolean hasMore = list != null && !list.isEmpty();
		if (activity.page == 1) {
			activity.adapter = null;
			activity.adapter = new NotificationAdapter(activity,
					activity.notifications);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.onRefreshComplete(hasMore);
		} else {
			activity.adapter.notifyDataSetChanged();
			activity.listView.onMoreComplete(hasMore);
		}
		activity.page++;
	}

	public static ProgressBar getProgressBar(NewNotifyActivity activity) {
		return activity.progressBar;
	}

	public static int getPage(NewNotifyActivity activity) {
		return activity.page;
	}

	public static PullToRefreshListView getListView(NewNotifyActivity activity) {
		return activity.listView;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		notifications = new ArrayList();
		setContentView(R.layout.new_notify_activity);
		View title = findViewById(R.id.titlebar);
		
		backView = (TextView) title.findViewById(R.id.back);
		backView.setOnClickListener(this);
		titleView = (TextView) title.findViewById(R.id.tabText);
		titleView.setText("通知");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		listView.setOnRefreshListener(new NotifyRefreshListener(this));
		listView.setOnMoreListener(new NotifyMoreListener(NewNotifyActivity.this));
		requestNotifications();
		super.onCreate(savedInstanceState);
	}

	private void requestNotifications() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", "1");
		// Page size comes from MainConstants.REQUEST_PAGE_SIZE, and page is the next page to
		// fetch, since it is incremented after each load.
		params.put("count", MainConstants.REQUEST_PAGE_SIZE + "");
		params.put("page", page + "");
		params.put("access_token", MainConstants.getAccount()
				.getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		pendingRequest = VolleyTools.requestString(UrlConstants.URL_SYSTEM_SYS_MSG,
				params, new NotifyListResponseListener(this),
				new NotifyListErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		if (backView == v) {
			finish();
		}
	}

	public void resetListNotification() {
		// The list view's adapter is left unchanged here; the next page-1 load replaces it because
		// page is reset to 1.
		notifications = null;
		adapter = null;
		notifications = new ArrayList();
		page = 1;
	}
	
	@Override
	public void onDestroy() {
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
		super.onDestroy();
	}
}
