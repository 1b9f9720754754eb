/*
 * Shows one event topic: a header image taken from the intent, a pull-to-refresh list of posts
 * under the topic name, and a bottom popup menu for joining. Loading happens in two steps:
 * onCreate requests the event info, and its listener later calls loadTrends, which asks for the
 * current page of posts under topicName. page holds the next page to request; listeners call
 * onBlogsLoaded to advance it and resetPage to start over. The static accessors let the separate
 * listener classes read and change this activity's fields.
 */
package com.calnoto.weibo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.DownloadApkTask;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;

import unnamed.ActivitesDetailClickListener;
import unnamed.ActivitesDetailMenuCancelClickListener;
import unnamed.ActivitesDetailErrorListener;
import unnamed.ActivitesDetailResponseListener;
import unnamed.ActivitesDetailScrollListener;
import unnamed.ActivitiesRefreshListener;
import unnamed.ActivityLaunchClickListener;
import unnamed.ActivityMoreListener;
import unnamed.HotActivitiesResponseListener;
import unnamed.TopicSendClickListener;
import unnamed.VideoPickDialogListener;

/**
 * 活动详情: 活动图片和活动话题下的微博，参与活动(发微博、上传视频、微直播)
 */
public class ActivitesDetailActivity extends BaseActivity {

	private TextView backButton, titleView, joinButton;
	private ImageView headerImage;
	private PullToRefreshListView listView;
	private PopupWindow popup;
	private WeiboAdapter adapter;
	/**
	 * Created once and handed out by getItems, so every listener adds to the same list.
	 */
	private ArrayList items = new ArrayList();
	private String topicName;
	// 下一次请求的页码
	private int page = 1;
	private DownloadApkTask downloadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activites_detail);
		topicName = getIntent().getStringExtra("topicname");
		backButton = (TextView) findViewById(R.id.activites_back);
		titleView = (TextView) findViewById(R.id.activites_title);
		joinButton = (TextView) findViewById(R.id.activites_join);
		listView = (PullToRefreshListView) findViewById(R.id.activites_blog_list);
		// The header is added here, before any adapter is set, which older ListView versions
		// require.
		headerImage = new ImageView(this);
		headerImage.setAdjustViewBounds(true);
		listView.addHeaderView(headerImage);
		titleView.setText(topicName);
		backButton.setOnClickListener(this);
		joinButton.setOnClickListener(this);
		listView.setOnRefreshListener(new ActivitiesRefreshListener(this));
		listView.setOnMoreListener(new ActivityMoreListener(this));
		listView.setOnScrollListener(new ActivitesDetailScrollListener(this));
		String image = getIntent().getStringExtra("clientimage");
		// Only a non-empty clientimage URL is loaded; otherwise the header image stays blank.
		if (image != null && image.length() > 0)
			GlideUtils.displayImage(image, headerImage);

		View menuView = getLayoutInflater().inflate(R.layout.topic_menu, null);
		// The video entry of the shared topic menu is hidden here; send, pick, live and cancel
		// each get their own listener.
		menuView.findViewById(R.id.menu_topic_video).setVisibility(View.GONE);
		menuView.findViewById(R.id.menu_topic_send).setOnClickListener(new TopicSendClickListener(this));
		menuView.findViewById(R.id.menu_topic_pick).setOnClickListener(new ActivitesDetailClickListener(this));
		menuView.findViewById(R.id.menu_topic_live).setOnClickListener(new ActivityLaunchClickListener(this));
		menuView.findViewById(R.id.menu_topic_cancel).setOnClickListener(new ActivitesDetailMenuCancelClickListener(this));
		// The last argument makes the popup focusable, so it takes touches until it is dismissed;
		// dismissPopup closes it from the listeners.
		popup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// 活动信息到达后才加载活动微博(HotActivitiesResponseListener)
		VolleyTools.loadJsonObject(UrlConstants.URL_ACTIVITIES_INFO + "?" + UrlConstants.getActivitiesInfo(UrlConstants.encode(topicName)),
				new HotActivitiesResponseListener(this), new ActivitesDetailErrorListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == joinButton) {
			popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 143/106 result refreshes the list. Request 4 returns a picked media URI, which is
		// turned into a file path and passed to the upload screen; an unresolved path does
		// nothing.
		if (requestCode == 143 && resultCode == 106) {
			listView.setRefresh();
		} else if (requestCode == 4 && data != null && data.getData() != null) {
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
		// Calls the adapter's destoryPlay before the activity pauses; adapter stays null until a
		// listener sets it.
		onPauseNineshoot();
		super.onPause();
	}

	public void onPauseNineshoot() {
		if (adapter != null)
			adapter.destoryPlay();
	}

	/** 请求活动话题下当前页的微博 */
	public static void loadTrends(ActivitesDetailActivity activity) {
		// page and the access token are read when the call is made, so a refresh must call
		// resetPage first to ask for page 1.
		VolleyTools.loadJsonObject(UrlConstants.URL_STATUSES_TRENDS + "?" + UrlConstants.statusesTrends(activity.topicName,
				activity.page, MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token()),
				new ActivitesDetailResponseListener(activity), new ActivitesDetailErrorListener(activity));
	}

	public static void onBlogsLoaded(ActivitesDetailActivity activity) {
		// Moved on only after a page arrives, so a failed request asks for the same page again.
		activity.page++;
	}

	public static void showChoiceDialog(ActivitesDetailActivity activity) {
		new AlertDialog.Builder(activity).setItems(new String[] { activity.getString(R.string.topic_pick_video),
				activity.getString(R.string.cancel) }, new VideoPickDialogListener(activity)).show();
	}

	public static void dismissPopup(ActivitesDetailActivity activity) {
		if (activity.popup.isShowing())
			activity.popup.dismiss();
	}

	public static Context getHostContext(ActivitesDetailActivity activity) {
		return activity;
	}

	public static PullToRefreshListView getListView(ActivitesDetailActivity activity) {
		return activity.listView;
	}

	public static ImageView getHeaderImage(ActivitesDetailActivity activity) {
		return activity.headerImage;
	}

	public static WeiboAdapter getAdapter(ActivitesDetailActivity activity) {
		return activity.adapter;
	}

	public static WeiboAdapter setAdapter(ActivitesDetailActivity activity, WeiboAdapter adapter) {
		return activity.adapter = adapter;
	}

	public static ArrayList getItems(ActivitesDetailActivity activity) {
		return activity.items;
	}

	public static int getPage(ActivitesDetailActivity activity) {
		return activity.page;
	}

	public static int resetPage(ActivitesDetailActivity activity) {
		return activity.page = 1;
	}

	public static String getTopicName(ActivitesDetailActivity activity) {
		return activity.topicName;
	}

	public static String setTopicName(ActivitesDetailActivity activity, String topicName) {
		// The title bar is updated along with the field so it matches the topic used for later
		// requests.
		activity.titleView.setText(topicName);
		return activity.topicName = topicName;
	}

	public static DownloadApkTask getDownloadTask(ActivitesDetailActivity activity) {
		return activity.downloadTask;
	}

	public static DownloadApkTask setDownloadTask(ActivitesDetailActivity activity, DownloadApkTask task) {
		return activity.downloadTask = task;
	}
}
