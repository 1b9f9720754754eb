/*
 * Shows the posts under one topic, named by the topicTitle extra, in a pull-to-refresh list with
 * paging. The user can follow or unfollow the topic, or join it through a bottom popup menu.
 * loadTopicBlogs requests the current page, and its response listener is built around this
 * activity, whose state the static accessors expose. onBlogsLoaded then advances page and syncs
 * the follow label with the loaded TopicBlog. resetPage puts page back to 1, and the follow button
 * only acts once a TopicBlog without error info has been set.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.TopicBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.TopicActivityBlogErrorListener;
import unnamed.TopicActivityBlogResponseListener;
import unnamed.TopicActivityMenuCancelClickListener;
import unnamed.TopicDownloadClickListener;
import unnamed.TopicFollowListener;
import unnamed.TopicMoreListener;
import unnamed.TopicRefreshClickListener;
import unnamed.TopicActivityRefreshListener;
import unnamed.TopicScrollListener;
import unnamed.TopicActivitySendClickListener;
import unnamed.TopicUnfollowListener;
import unnamed.TopicVideoClickListener;
import unnamed.TopicVideoPickListener;

/**
 * 话题页: 话题下的微博列表(statuses/trends)，关注/取消关注话题，参与话题(发微博、拍视频、选视频、微直播)
 */
public class TopicActivity extends BaseActivity {

	private TextView backButton, titleView;
	private Button followButton, joinButton;
	private PullToRefreshListView listView;
	private View loadingView;
	private PopupWindow menu;
	private WeiboAdapter weiboAdapter;
	/**
	 * Null until set through setTopicBlog; while null the follow button does nothing, and
	 * onBlogsLoaded reads it without a check.
	 */
	private TopicBlog topicBlog;
	private String topicName;
	// 下一次请求的页码
	private int page = 1;
	/**
	 * Read and written only through isRefreshing and setRefreshing; nothing in this class checks
	 * it.
	 */
	private boolean refreshing;
	// 话题下的微博
	public List blogs = new ArrayList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_activity);
		topicName = getIntent().getStringExtra("topicTitle");
		backButton = (TextView) findViewById(R.id.topic_back);
		titleView = (TextView) findViewById(R.id.topic_title);
		followButton = (Button) findViewById(R.id.topic_follow);
		joinButton = (Button) findViewById(R.id.topic_join);
		loadingView = findViewById(R.id.topic_loading);
		listView = (PullToRefreshListView) findViewById(R.id.topic_blog_list);
		// A missing topic name gives the title "##" rather than text built from null.
		titleView.setText("#" + (topicName == null ? "" : topicName) + "#");
		backButton.setOnClickListener(this);
		followButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		listView.setOnRefreshListener(new TopicActivityRefreshListener(this));
		listView.setOnMoreListener(new TopicMoreListener(this));
		listView.setOnScrollListener(new TopicScrollListener(this));

		// 参与话题的菜单
		View menuView = getLayoutInflater().inflate(R.layout.topic_menu, null);
		menuView.findViewById(R.id.menu_topic_send).setOnClickListener(new TopicActivitySendClickListener(this));
		menuView.findViewById(R.id.menu_topic_video).setOnClickListener(new TopicVideoClickListener(this));
		menuView.findViewById(R.id.menu_topic_pick).setOnClickListener(new TopicRefreshClickListener(this));
		menuView.findViewById(R.id.menu_topic_live).setOnClickListener(new TopicDownloadClickListener(this));
		menuView.findViewById(R.id.menu_topic_cancel).setOnClickListener(new TopicActivityMenuCancelClickListener(this));
		// The popup is focusable and spans the full width; joinButton shows it at the bottom of
		// the window.
		menu = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Called last, after the refresh, more and scroll listeners are attached; onActivityResult
		// uses the same call to reload the list.
		listView.setRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == joinButton) {
			menu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		} else if (v == followButton && topicBlog != null && topicBlog.getErrorInfo() == null) {
			// The label shows the state asked for; the listeners set the topic's flag once the
			// server agrees.
			boolean follow = !topicBlog.isFollow();
			String token = MainConstants.getAccount().getAccess_token();
			// follow is the inverse of the current flag: a topic with isFollow() true sends the
			// destroy request, one with false sends the create request, and both failures go to
			// TopicActivityBlogErrorListener.
			if (follow)
				VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_FOLLOW_CREATE + "?" + UrlConstants.topicFollowCreate(topicName, token),
						new TopicFollowListener(this), new TopicActivityBlogErrorListener(this));
			else
				VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_FOLLOW_DESTROY + "?" + UrlConstants.topicFollowDestroy(topicName, token),
						new TopicUnfollowListener(this), new TopicActivityBlogErrorListener(this));
			followButton.setText(follow ? R.string.topic_btn_followed : R.string.topic_btn_follow);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only this exact request and result code pair triggers a reload; a result for request
		// code 4 is handled as a picked media item instead.
		if (requestCode == 143 && resultCode == 106) {
			listView.setRefresh();
		} else if (requestCode == 4 && data != null && data.getData() != null) {
			// The picked Uri is turned into a file path; if that gives null the result is ignored
			// and no upload screen opens.
			String path = new MediaUtils(this).getAbsoluteImagePath(data.getData());
			if (path != null) {
				Intent intent = new Intent(this, UploadVideoActivity.class);
				intent.putExtra("path", path);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onPause() {
		// Playback in the adapter stops before the activity pauses; with no adapter yet there is
		// nothing to stop.
		onPauseNineshoot();
		super.onPause();
	}

	public void onPauseNineshoot() {
		if (weiboAdapter != null) {
			weiboAdapter.destoryPlay();
		}
	}

	/** 请求当前页的话题微博 */
	public static void loadTopicBlogs(TopicActivity activity) {
		String token = MainConstants.getAccount().getAccess_token();
		// page is read here but never changed, so a failed request leaves it as it was and a retry
		// asks for the same page.
		VolleyTools.loadJsonObject(UrlConstants.URL_STATUSES_TRENDS + "?"
				+ UrlConstants.statusesTrends(activity.topicName, activity.page, MainConstants.REQUEST_PAGE_SIZE, token),
				new TopicActivityBlogResponseListener(activity), new TopicActivityBlogErrorListener(activity));
	}

	/** 一页微博显示之后: 页码加一，关注按钮跟随话题状态 */
	public static void onBlogsLoaded(TopicActivity activity) {
		// page advances only after a page has been shown: after page 1 loads it becomes 2, which
		// the next loadTopicBlogs requests. topicBlog must already be set, since the follow label
		// is read from it without a null check.
		activity.page++;
		activity.followButton.setText(activity.topicBlog.isFollow() ? R.string.topic_btn_followed : R.string.topic_btn_follow);
	}

	public static void showVideoChooser(TopicActivity activity) {
		new AlertDialog.Builder(activity).setItems(new String[] { activity.getString(R.string.topic_pick_video),
				activity.getString(R.string.cancel) }, new TopicVideoPickListener(activity)).show();
	}

	public static void dismissMenu(TopicActivity activity) {
		// The isShowing check lets this be called whether or not the menu is open.
		if (activity.menu.isShowing())
			activity.menu.dismiss();
	}

	public static Context getContext(TopicActivity activity) {
		// Returns the activity itself for listeners that need a Context.
		return activity;
	}

	public static PullToRefreshListView getListView(TopicActivity activity) {
		return activity.listView;
	}

	public static View getLoadingView(TopicActivity activity) {
		return activity.loadingView;
	}

	public static int getPage(TopicActivity activity) {
		return activity.page;
	}

	public static int resetPage(TopicActivity activity) {
		return activity.page = 1;
	}

	public static TopicBlog getTopicBlog(TopicActivity activity) {
		return activity.topicBlog;
	}

	public static TopicBlog setTopicBlog(TopicActivity activity, TopicBlog topicBlog) {
		return activity.topicBlog = topicBlog;
	}

	public static String getTopicName(TopicActivity activity) {
		return activity.topicName;
	}

	public static WeiboAdapter getWeiboAdapter(TopicActivity activity) {
		return activity.weiboAdapter;
	}

	public static WeiboAdapter setWeiboAdapter(TopicActivity activity, WeiboAdapter adapter) {
		return activity.weiboAdapter = adapter;
	}

	public static boolean isRefreshing(TopicActivity activity) {
		return activity.refreshing;
	}

	public static boolean setRefreshing(TopicActivity activity, boolean refreshing) {
		return activity.refreshing = refreshing;
	}
}
