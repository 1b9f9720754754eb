/*
 * Shows a pull-to-refresh list of videos or live streams whose source is chosen by the
 * "service_key" extra. onCreate reads the extras, sets the title from "tag", attaches the refresh
 * and more listeners and starts a refresh. loadVideos picks the endpoint for the key and sends the
 * result to the shared success and error listeners, which hold this instance. updateList merges a
 * fetched batch into items and then either rebinds or notifies the adapter. The page counter and
 * the item list are shared with those listeners through static accessors.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoListErrorListener;
import unnamed.VideoListMoreListener;
import unnamed.VideoListRefreshListener;
import unnamed.VideoListResponseListener;

/**
 * 
 * ⑬ 视频列表
 * 
 */
public class VideoListActivity extends BaseActivity {
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton refreshButton;
	// 标题文字
	private String tag = null;
	/** 判断是视频还是直播的key */
	private int serviceKey = 0;
	private int page = 1;
	private ProgressBar progressBar;
	private int userId;

	public static int getPage(VideoListActivity instance) {
		return instance.page;
	}

	public static int incrementPage(VideoListActivity instance) {
		// Post-increment returns the old value: with page 1 it returns 1 and page becomes 2.
		return instance.page++;
	}

	public static int resetPage(VideoListActivity instance) {
		instance.page = 1;
		return 1;
	}

	public static int getServiceKey(VideoListActivity instance) {
		return instance.serviceKey;
	}

	/**
	 * Null until onCreate assigns an empty list, and loadVideos checks for that.
	 */
	private List items;
	private BigpicVideoAdapter adapter;

	public static BigpicVideoAdapter getAdapter(VideoListActivity instance) {
		return instance.adapter;
	}

	public static List getItems(VideoListActivity instance) {
		return instance.items;
	}

	/**
	 * Field initializers run at construction, so these listeners hold the instance before onCreate
	 * has run.
	 */
	private Response.Listener successListener = new VideoListResponseListener(this);

	private Response.ErrorListener errorListener = new VideoListErrorListener(this);

	private PullToRefreshListView listView;

	private String key;
	private String uids;
	private String cids;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_list);
		backButton = (ImageButton) findViewById(R.id.more_msg_back);
		backButton.setOnClickListener(this);

		refreshButton = (ImageButton) findViewById(R.id.more_msg_add);
		refreshButton.setOnClickListener(this);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		Intent intent = getIntent();
		Bundle bundle = null;
		// Both checks keep a missing intent or missing extras from crashing; the defaults then
		// remain.
		if (intent != null) {
			bundle = intent.getExtras();

		}
		if (null != bundle) {
			serviceKey = bundle.getInt("service_key");
			tag = bundle.getString("tag");
			uids = bundle.getString("uids");
			cids = bundle.getString("cids");
			key = bundle.getString("key");
			// Only these two keys read userId, and they are the only branches of loadVideos that
			// send it; otherwise it stays 0.
			if (serviceKey == 10082 || serviceKey == 10083) {
				userId = bundle.getInt("userID");
			}
		}
		// 标题设置
		titleView = (TextView) findViewById(R.id.more_msg_title);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(tag);

		// list声明
		items = new ArrayList();
		listView = ((PullToRefreshListView) findViewById(R.id.video_list));
		// 设置分割线高度
		listView.setDividerHeight(0);
		listView.setOnRefreshListener(new VideoListRefreshListener(this));
		listView.setOnMoreListener(new VideoListMoreListener(this));
		// 此类型隐藏加载更多
		if (serviceKey == 10011) {
			// Key 10011 hides the footer, so this list has no load-more step.
			listView.footerVisible(false);
		}

		// Starts the first load through the refresh listener.
		listView.setRefresh();
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference; the refresh button restarts the pull-to-refresh load.
		if (v == backButton) {
			finish();
		} else if (v == refreshButton) {
			listView.setRefresh();

		}

	}

	/**
	 * mode 1 is a refresh: if tempList has items, the old items are cleared before the new ones
	 * are appended, but an empty refresh keeps the old items. The list is visible when mode > 0
	 * and hidden otherwise. For example, mode 2 with 5 new items grows items by 5, calls
	 * onMoreComplete(true) and notifies the given adapter. mode 1 instead builds a fresh adapter
	 * over items.
	 */
	@SuppressWarnings("unchecked")
	public static void updateList(VideoListActivity instance, List items, List tempList, ListView listView, BigpicVideoAdapter adapter,
			int mode) {

		// 判断是否有新数据添加
		if (tempList.size() > 0) {
			// 下拉刷新，有新数据，清除原数据
			if (mode == 1) {
				// 如果是刷新 就先remove掉原有的item
				items.removeAll(items);
			}
			// Appended after any clearing, so a non-empty refresh leaves exactly the fetched
			// batch.
			items.addAll(tempList);

			LogUtil.e(tempList.size() + "");
		}
		// A mode of 0 or less hides the list entirely.
		if (mode > 0) {
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
		}

		if (mode == 1) {
			((PullToRefreshListView) listView).onRefreshComplete(tempList != null && !tempList.isEmpty());
		}

		((PullToRefreshListView) listView).onMoreComplete(tempList.size() == 0 ? false : tempList != null && !tempList.isEmpty());

		// 加载后更新list
		if (mode == 1) {
			// The new adapter is set on the view but not written to instance.adapter here.
			listView.setAdapter(new BigpicVideoAdapter(instance, items, instance.serviceKey));

		} else if (listView != null && adapter != null && tempList != null && tempList.size() > 0) {
			// Only a non-empty batch triggers a redraw.
			adapter.notifyDataSetChanged();

		}

	}

	public static void loadVideos(VideoListActivity instance) {
		switch (instance.serviceKey) {
		// 直播列表
		case 10155:
		// Live keys page by offset as well as page; for example, 20 loaded items give offset 19,
		// and a null or empty list gives 0.
		case 10157: {
			int offset = 0;
			if (instance.items != null && !instance.items.isEmpty()) {
				offset = instance.items.size() - 1;
			}
			VolleyTools.loadJsonObject(UrlConstants.URL_VIDEO_LIVE_NOWLIST + "?" + UrlConstants.videoLiveNowList(offset, instance.page),
					instance.successListener, instance.errorListener);
			break;
		}
		// Keys 10082 and 10083 send the same parameters to different endpoints: live timeline and
		// video timeline.
		case 10082: {
			VolleyTools.loadJsonObject(
					UrlConstants.URL_LIVE_USER_TIMELINE + "?"
							+ UrlConstants.videoUserTimeline(instance.userId, instance.page, MainConstants.REQUEST_PAGE_SIZE, 80, 45, MainConstants
									.getAccount().getAccess_token()), instance.successListener, instance.errorListener);
			break;
		}
		case 10083: {
			VolleyTools.loadJsonObject(
					UrlConstants.URL_VIDEO_USER_TIMELINE + "?"
							+ UrlConstants.videoUserTimeline(instance.userId, instance.page, MainConstants.REQUEST_PAGE_SIZE, 80, 45, MainConstants
									.getAccount().getAccess_token()), instance.successListener, instance.errorListener);
			break;
		}

		// 高级搜索
		case 10156: {
			VolleyTools.loadJsonObject(
					UrlConstants.URL_VIDEO_ADVANCED_SEARCH
							+ "?"
							+ UrlConstants.videoAdvancedSearch(instance.key, instance.uids, instance.cids, instance.page,
									MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token()), instance.successListener,
					instance.errorListener);
			break;
		}

		// Any other key, including 10011, sends nothing, so neither listener is called.
		default:
			break;
		}
	}

	/**
	 * Instance entry point for starting a refresh; does nothing before onCreate has found the
	 * list.
	 */
	public void refresh() {
		if (listView != null) {
			listView.setRefresh();
		}
	}

	public static ProgressBar getProgressBar(VideoListActivity instance) {
		return instance.progressBar;
	}

	public static PullToRefreshListView getListView(VideoListActivity instance) {
		return instance.listView;
	}

	public static String getTag(VideoListActivity instance) {
		return instance.tag;
	}

	public static List setItems(VideoListActivity instance, List items) {
		instance.items = items;
		return items;
	}

	public static BigpicVideoAdapter setAdapter(VideoListActivity instance, BigpicVideoAdapter adapter) {
		instance.adapter = adapter;
		return adapter;
	}

	public static ImageButton getRefreshButton(VideoListActivity instance) {
		return instance.refreshButton;
	}

}
