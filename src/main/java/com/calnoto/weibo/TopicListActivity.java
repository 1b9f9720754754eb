/*
 * Shows a paged, pull-to-refresh list of topics whose source depends on the service_key extra.
 * loadTopics builds the request for the current page and records in loadMode whether it is a
 * refresh or a load-more. The response listeners are built around this activity. The static
 * accessors give them loadMode, page, the topics list and the adapter, with nextPage and resetPage
 * to move the page.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.adapter.TopicAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicListActivityErrorListener;
import unnamed.TopicListMoreListener;
import unnamed.TopicListPageResponseListener;
import unnamed.TopicListRefreshListener;
import unnamed.TopicListActivityResponseListener;

/**
 * 话题列表: 热门话题(10041, 10160)，发布时选择话题(10042, 10043)，个人主页关注的话题(10170, 10171)
 */
public class TopicListActivity extends BaseActivity {

	private TextView backButton, titleView;
	private View titleBar, loadingView;
	private PullToRefreshListView listView;
	private TopicAdapter adapter;
	/**
	 * Starts empty rather than null; setTopics can replace it with another list.
	 */
	private List topics = new ArrayList();
	private int serviceKey, userId;
	// 下一次请求的页码
	private int page = 1;
	// 0 刷新, 1 加载更多
	private int loadMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_list_activity);
		Bundle extras = getIntent().getExtras();
		// Without extras, serviceKey and userId stay 0, which sends loadTopics down the default
		// hot-topic branch.
		if (extras != null) {
			serviceKey = extras.getInt("service_key");
			userId = extras.getInt("userID");
		}
		backButton = (TextView) findViewById(R.id.topic_list_back);
		titleView = (TextView) findViewById(R.id.topic_list_title);
		titleBar = findViewById(R.id.topic_list_loading_bar);
		loadingView = findViewById(R.id.topic_list_loading);
		listView = (PullToRefreshListView) findViewById(R.id.topic_list_view);
		String tag = extras == null ? null : extras.getString("tag");
		// The tag extra, when present, replaces the default title string.
		titleView.setText(tag != null ? tag : getString(R.string.topic_list_title));
		backButton.setOnClickListener(this);
		listView.setOnRefreshListener(new TopicListRefreshListener(this));
		listView.setOnMoreListener(new TopicListMoreListener(this));
		// Called after both list listeners are attached.
		listView.setRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton)
			finish();
	}

	/** 请求当前页的话题 */
	public static void loadTopics(TopicListActivity activity) {
		// Any page past the first counts as load-more: page 1 gives loadMode 0, page 3 gives 1.
		activity.loadMode = activity.page > 1 ? 1 : 0;
		String token = MainConstants.getAccount().getAccess_token();
		switch (activity.serviceKey) {
		case 10170:
		case 10171:
			// Lists the topics userId follows and appends page and count itself, while the
			// hot-topic branches pass them to topicHot.
			VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_FOLLOW + "?" + UrlConstants.topicFollow(activity.userId, token)
					+ "&page=" + activity.page + "&count=" + MainConstants.REQUEST_PAGE_SIZE,
					new TopicListActivityResponseListener(activity), new TopicListActivityErrorListener(activity));
			break;
		case 10042:
		case 10043:
			// 10042 and 10043 fetch the same hot-topic URL as the default branch but hand the
			// reply to TopicListActivityResponseListener instead of TopicListPageResponseListener.
			VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_HOT + "?" + UrlConstants.topicHot(activity.page, MainConstants.REQUEST_PAGE_SIZE, token),
					new TopicListActivityResponseListener(activity), new TopicListActivityErrorListener(activity));
			break;
		default:
			// Every other key, including 0 when extras are missing, uses
			// TopicListPageResponseListener.
			VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_HOT + "?" + UrlConstants.topicHot(activity.page, MainConstants.REQUEST_PAGE_SIZE, token),
					new TopicListPageResponseListener(activity), new TopicListActivityErrorListener(activity));
		}
	}

	public static TopicAdapter getAdapter(TopicListActivity activity) {
		return activity.adapter;
	}

	public static TopicAdapter setAdapter(TopicListActivity activity, TopicAdapter adapter) {
		return activity.adapter = adapter;
	}

	public static List getTopics(TopicListActivity activity) {
		return activity.topics;
	}

	public static List setTopics(TopicListActivity activity, List topics) {
		return activity.topics = topics;
	}

	public static PullToRefreshListView getListView(TopicListActivity activity) {
		return activity.listView;
	}

	public static View getTitleBar(TopicListActivity activity) {
		return activity.titleBar;
	}

	public static View getLoadingView(TopicListActivity activity) {
		return activity.loadingView;
	}

	public static int getLoadMode(TopicListActivity activity) {
		return activity.loadMode;
	}

	public static int getServiceKey(TopicListActivity activity) {
		return activity.serviceKey;
	}

	public static int getPage(TopicListActivity activity) {
		return activity.page;
	}

	public static int resetPage(TopicListActivity activity) {
		return activity.page = 1;
	}

	/** 返回当前页码后再加一 */
	public static int nextPage(TopicListActivity activity) {
		// Post-increment: with page at 2 this returns 2 and leaves page at 3.
		return activity.page++;
	}
}
