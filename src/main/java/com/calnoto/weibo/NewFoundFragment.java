/*
 * A discovery screen. On create it registers for the new-blog broadcast, turns on the refresh
 * spinner and loads two lists, recommended live shows into a grid and hot activities into a list,
 * then asks for the newest post from followed users. Responses go to the listener classes, which
 * reach the views, adapters, cached items and preferences through the static accessors at the
 * bottom. Pull-to-refresh sends the two list requests again. The follower request runs only from
 * onCreate or a direct requestFollowerPicUrl call, and the receiver registered here is removed in
 * onDestroy.
 */
package com.calnoto.weibo;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calnoto.weibo.adapter.HotActivitiesRecommentAdapter;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotActivitiesErrorListener;
import unnamed.NewFoundHotActivitiesResponseListener;
import unnamed.HotActivityItemClickListener;
import unnamed.NetLiveErrorListener;
import unnamed.NetLiveResponseListener;
import unnamed.NewBlogBroadcastReceiver;
import unnamed.NewestBlogErrorListener;
import unnamed.NewestBlogResponseListener;

/**
 * 新发现: 推荐直播，热门活动，关注的人有新微博时的提示
 */
public class NewFoundFragment extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout refreshLayout;
	private GridView netLiveListView;
	private ListView hotActivitiesListView;
	private NewFoundNetLiveAdapter netLiveAdapter;
	private HotActivitiesRecommentAdapter hotActivitiesAdapter;
	/**
	 * cachedItems starts as an empty list, never null. userList and both adapters stay null until
	 * the listeners set them.
	 */
	private List<NewFoundNetLive> cachedItems = new ArrayList<NewFoundNetLive>();
	private List<RecommentHotActivitiesBean> userList;
	private View newBlogBadge;
	private ImageView avatarView;
	private String followerPicUrl;
	private SharedPreferences preferences;
	private NewBlogBroadcastReceiver newBlogReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_found_fragment);
		// the file PreferencesUtils keeps newestBlogId<uid> in
		preferences = getSharedPreferences("calnoto", Context.MODE_PRIVATE);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.new_found_refresh);
		netLiveListView = (GridView) findViewById(R.id.new_found_lives);
		hotActivitiesListView = (ListView) findViewById(R.id.new_found_activities);
		newBlogBadge = findViewById(R.id.new_found_blog_badge);
		avatarView = (ImageView) findViewById(R.id.new_found_blog_avatar);
		refreshLayout.setOnRefreshListener(this);
		hotActivitiesListView.setOnItemClickListener(new HotActivityItemClickListener(this));
		newBlogReceiver = new NewBlogBroadcastReceiver(this);
		registerReceiver(newBlogReceiver, new IntentFilter("com.calnoto.havenewblog"));
		// The spinner is turned on by hand for the first load, since the layout shows it by itself
		// only when the user pulls.
		refreshLayout.setRefreshing(true);
		// onRefresh is called directly because setRefreshing does not trigger the refresh
		// listener.
		onRefresh();
		requestFollowerPicUrl(this);
	}

	@Override
	public void onRefresh() {
		// The two requests run independently and can finish in either order. Stopping the spinner
		// is left to the listeners, through getRefreshLayout.
		VolleyTools.loadJsonObject(UrlConstants.URL_NET_LIVE + "?" + UrlConstants.getHotRecommentAdvert(),
				new NetLiveResponseListener(this), new NetLiveErrorListener(this));
		VolleyTools.requestString(UrlConstants.URL_HOT_RECOMMENT + "?" + UrlConstants.getHotRecomment(),
				new NewFoundHotActivitiesResponseListener(this), new HotActivitiesErrorListener(this));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		// Paired with registerReceiver in onCreate.
		unregisterReceiver(newBlogReceiver);
		super.onDestroy();
	}

	/** 请求关注的人的最新一条微博(NewestBlogResponseListener 更新头像和提示)，返回已知的头像地址 */
	public static String requestFollowerPicUrl(NewFoundFragment fragment) {
		// The request is sent for the current account with its access token.
		VolleyTools.loadJsonObject(UrlConstants.URL_FOLLOWER + "?" + UrlConstants.follower(
				MainConstants.getAccount().getUserId(), 0, 0, 1, 1, MainConstants.getAccount().getAccess_token()),
				new NewestBlogResponseListener(fragment), new NewestBlogErrorListener(fragment));
		// This returns the URL known before the response arrives, which is null on the first call.
		// The fresh value comes later through setFollowerPicUrl.
		return fragment.followerPicUrl;
	}

	public static String getFollowerPicUrl(NewFoundFragment fragment) {
		return fragment.followerPicUrl;
	}

	public static String setFollowerPicUrl(NewFoundFragment fragment, String url) {
		// Like the other setters here, it returns the value it assigned.
		return fragment.followerPicUrl = url;
	}

	public static ImageView getAvatarView(NewFoundFragment fragment) {
		return fragment.avatarView;
	}

	public static View getNewBlogBadge(NewFoundFragment fragment) {
		return fragment.newBlogBadge;
	}

	public static SharedPreferences getPreferences(NewFoundFragment fragment) {
		return fragment.preferences;
	}

	public static SwipeRefreshLayout getRefreshLayout(NewFoundFragment fragment) {
		return fragment.refreshLayout;
	}

	public static List<NewFoundNetLive> getCachedItems(NewFoundFragment fragment) {
		return fragment.cachedItems;
	}

	public static GridView getNetLiveListView(NewFoundFragment fragment) {
		return fragment.netLiveListView;
	}

	public static NewFoundNetLiveAdapter getNetLiveAdapter(NewFoundFragment fragment) {
		return fragment.netLiveAdapter;
	}

	public static NewFoundNetLiveAdapter setNetLiveAdapter(NewFoundFragment fragment, NewFoundNetLiveAdapter adapter) {
		return fragment.netLiveAdapter = adapter;
	}

	public static ListView getHotActivitiesListView(NewFoundFragment fragment) {
		return fragment.hotActivitiesListView;
	}

	public static HotActivitiesRecommentAdapter getHotActivitiesAdapter(NewFoundFragment fragment) {
		return fragment.hotActivitiesAdapter;
	}

	public static HotActivitiesRecommentAdapter setHotActivitiesAdapter(NewFoundFragment fragment, HotActivitiesRecommentAdapter adapter) {
		return fragment.hotActivitiesAdapter = adapter;
	}

	public static List<RecommentHotActivitiesBean> getUserList(NewFoundFragment fragment) {
		return fragment.userList;
	}

	public static List<RecommentHotActivitiesBean> setUserList(NewFoundFragment fragment, List list) {
		// The raw List is assigned as it is, with no element type check.
		return fragment.userList = list;
	}
}
