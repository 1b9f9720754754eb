/*
 * Searches topics for a keyword taken from the launching intent and shows them in a
 * pull-to-refresh list, requesting 50 results per page through VolleyTools. onCreate wires the
 * list's refresh and load-more listeners, reads the keyword, creates the result list and sends the
 * first request. Later requests reuse sendSearchRequest with whatever page number is current at
 * that moment. The static methods give outside code, such as the listener objects built with this
 * activity, read and write access to the private page counter, topic list, adapter, list view and
 * result list.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.NewSearchTopicTotalAdapter;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicSearchErrorListener;
import unnamed.TopicSearchMoreListener;
import unnamed.TopicSearchRefreshListener;
import unnamed.TopicSearchResponseListener;

/****
 * 话题搜索列表
 * **/
public class TopicSearchListActivity extends BaseActivity {
	private TextView backButton, titleView;
	private GridView gridView;
	private PullToRefreshListView listView;
	private List topics, na;
	/**
	 * Stays the empty string unless the intent carries a non-empty "et_text" extra, in which case
	 * the search runs with that text.
	 */
	private String keyword = "";
	/**
	 * Search page number. It starts at 1, and resetPage puts it back to 1.
	 */
	private int page = 1;
	private NewSearchTopicTotalAdapter adapter;

	public static int resetPage(TopicSearchListActivity activity) {
		activity.page = 1;
		return 1;
	}

	public static NewSearchTopicTotalAdapter setAdapter(TopicSearchListActivity activity,
			NewSearchTopicTotalAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static List setTopics(TopicSearchListActivity activity, List topics) {
		activity.topics = topics;
		return topics;
	}

	public static void requestTopics(TopicSearchListActivity activity) {
		activity.sendSearchRequest();
	}

	public static List getTopics(TopicSearchListActivity activity) {
		return activity.topics;
	}

	public static int getPage(TopicSearchListActivity activity) {
		return activity.page;
	}

	public static PullToRefreshListView getListView(TopicSearchListActivity activity) {
		return activity.listView;
	}

	public static List getSearchResults(TopicSearchListActivity activity) {
		return activity.na;
	}

	public static NewSearchTopicTotalAdapter getAdapter(TopicSearchListActivity activity) {
		return activity.adapter;
	}

	// 返回当前页码后再加一
	public static int nextPage(TopicSearchListActivity activity) {
		// Post-increment: with page at 3 this returns 3 and leaves page at 4, so the next
		// sendSearchRequest asks for page 4.
		return activity.page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_topic);
		backButton = (TextView) findViewById(R.id.title_back);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("相关话题");
		// The activity is its own click listener, and onClick only reacts to the back button, by
		// finishing.
		backButton.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.topic_list_gridview);
		listView = (PullToRefreshListView) findViewById(R.id.topic_list);
		listView.setOnRefreshListener(new TopicSearchRefreshListener(this));
		listView.setOnMoreListener(new TopicSearchMoreListener(this));
		Intent it = this.getIntent();
		if (it.getStringExtra("et_text") != null && !"".equals(it.getStringExtra("et_text"))) {
			keyword = it.getStringExtra("et_text");
		}
		// The result list exists before the first request is sent, and getSearchResults hands out
		// this same instance.
		na = new ArrayList();
		sendSearchRequest();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}

	private void sendSearchRequest() {
		// The URL is the search base, then "?", then a query built from keyword, page and the page
		// size 50. The response and the error are both handled by listener objects bound to this
		// activity.
		VolleyTools.requestString(
				UrlConstants.URL_SEARCH_TOPIC + "?"
						+ UrlConstants.getSearchTopic(keyword, page, 50),
				new TopicSearchResponseListener(this), new TopicSearchErrorListener(this));
	}
}
