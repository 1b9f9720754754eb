/*
 * Shows a paged list of comments for one video or live item, chosen by the "videoId" and
 * "service_key" intent extras. onCreate sets up a pull-to-refresh list and calls setRefresh, and
 * the refresh and more listeners built in onCreate take over from there. loadComments builds the
 * request from the shared page counter and the account token. Its response and error listeners
 * receive this instance and read or replace the page, comments, adapter and list view through the
 * static accessors. The send button opens a composer for a result, and a successful result
 * refreshes the list again.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCommErrorListener;
import unnamed.VideoCommMoreListener;
import unnamed.VideoCommRefreshListener;
import unnamed.VideoCommResponseListener;

/**
 * 
 * ④评论列表
 * 
 */
public class VideoCommListActivity extends BaseActivity {

	private TextView titleView;

	private ListView listView;

	private TextView sendButton;

	private ImageButton backButton;

	public int videoId;

	/**
	 * Page number sent with each request; starts at 1, incrementPage advances it and resetPage
	 * puts it back to 1.
	 */
	private int page = 1;

	private VideoCommAdapter adapter;

	/**
	 * Raw list of loaded comments; setComments replaces the whole list rather than merging into
	 * it.
	 */
	private List comments = new ArrayList();

	/** 判断是视频还是直播的key */
	private int serviceKey = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videocomm_list);
		titleView = (TextView) findViewById(R.id.topbar_header_title);
		titleView.setText(getString(R.string.video_comment));
		backButton = (ImageButton) findViewById(R.id.back_btn);
		// onClick tells the back and send buttons apart by comparing view ids.
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.videocomm_list);
		listView.setDividerHeight(0);
		sendButton = (TextView) findViewById(R.id.right_text_btn);
		sendButton.setOnClickListener(this);
		// Defaults to -1 when the extra is absent, and loadComments sends that value as is.
		videoId = getIntent().getIntExtra("videoId", -1);
		// Picks the endpoint in loadComments and is passed on to the composer screen.
		serviceKey = getIntent().getIntExtra("service_key", -1);
		((PullToRefreshListView) listView).setOnRefreshListener(new VideoCommRefreshListener(this));

		((PullToRefreshListView) listView).setOnMoreListener(new VideoCommMoreListener(this));
		((PullToRefreshListView) listView).setRefresh();

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == backButton.getId()) {
			finish();
		} else if (v.getId() == sendButton.getId()) {
			Intent intent = new Intent(VideoCommListActivity.this, SendVideoCommActivity.class);
			intent.putExtra("service_key", serviceKey);
			// Sent as a String, although this screen reads it as an int extra.
			intent.putExtra("videoId", String.valueOf(videoId));
			intent.putExtra("title", getResources().getString(R.string.video_comment));
			// The request code lets onActivityResult recognise the composer's reply.
			startActivityForResult(intent, requestSendComment);

		}
	}

	/**
	 * Uses the video comment endpoint unless the key is 10157 or 10082, which switch to the live
	 * one; for example, key 10082 on page 2 requests URL_COMMENT_TO_LIVE + "?" +
	 * commentToLive(videoId, 2, REQUEST_PAGE_SIZE, token).
	 */
	public static void loadComments(VideoCommListActivity instance) {
		String url = UrlConstants.URL_COMMENT_TO_VIDEO;
		String params = UrlConstants.commentToVideo(instance.videoId, instance.page, MainConstants.REQUEST_PAGE_SIZE, MainConstants
				.getAccount().getAccess_token());

		if (instance.serviceKey == 10157 || instance.serviceKey == 10082) {
			url = UrlConstants.URL_COMMENT_TO_LIVE;
			params = UrlConstants.commentToLive(instance.videoId, instance.page, MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount()
					.getAccess_token());
		}
		// Both listeners hold this instance, so they can update the list state when the request
		// completes.
		VolleyTools.loadJsonObject(url + "?" + params, new VideoCommResponseListener(instance), new VideoCommErrorListener(instance));
	}

	public static List getComments(VideoCommListActivity instance) {
		return instance.comments;
	}

	public static List setComments(VideoCommListActivity instance, List comments) {
		instance.comments = comments;
		return comments;
	}

	// 发布评论
	final static int requestSendComment = 124;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reply is ignored unless it is RESULT_OK, carries data and the list exists; a cancelled
		// composer does not trigger a reload.
		if (requestCode == requestSendComment && resultCode == RESULT_OK && data != null && listView != null) {
			((PullToRefreshListView) listView).setRefresh();
		}
	}

	/**
	 * Pre-increment returns the new value: page 1 becomes 2 and 2 is returned.
	 */
	public static int incrementPage(VideoCommListActivity instance) {
		return ++instance.page;
	}

	public static VideoCommAdapter getAdapter(VideoCommListActivity instance) {
		return instance.adapter;
	}

	public static VideoCommAdapter setAdapter(VideoCommListActivity instance, VideoCommAdapter adapter) {
		instance.adapter = adapter;
		return adapter;
	}

	public static int getPage(VideoCommListActivity instance) {
		return instance.page;
	}

	/**
	 * Returns the reset value, 1.
	 */
	public static int resetPage(VideoCommListActivity instance) {
		instance.page = 1;
		return 1;
	}

	public static ListView getListView(VideoCommListActivity instance) {
		return instance.listView;
	}

	public static int getServiceKey(VideoCommListActivity instance) {
		return instance.serviceKey;
	}
}
