/*
 * Shows a paged list of suggested friends from the server inside a pull-to-refresh list. onCreate
 * registers refresh and load-more listener classes on the list and calls setRefresh on it; those
 * listeners and the response and error listeners that loadFriendsPage creates reach this activity
 * only through the static accessors. Each displayed page goes through refreshFriendsAdapter, which
 * advances pageIndex. So loadFriendsPage always asks for the page after the last one shown, until
 * resetPageIndex starts again from 1.
 */
package com.calnoto.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.NewFriendsAdapter;
import com.calnoto.weibo.bean.NewFriend;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.Json;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewFriendsErrorListener;
import unnamed.FriendsMoreListener;
import unnamed.NewFriendsRefreshListener;
import unnamed.NewFriendsResponseListener;

/**
 * 新朋友：通讯录和第三方平台上已加入的朋友，可一键关注
 */
public class NewFriendsActivity extends BaseActivity {

	/**
	 * 1-based number of the page to request next: set back to 1 by resetPageIndex and raised by
	 * one each time refreshFriendsAdapter shows a page.
	 */
	private int pageIndex = 1;
	/**
	 * Backing list handed to the adapter once; later pages have to land in this same instance for
	 * notifyDataSetChanged to show them.
	 */
	private List adapterData = new ArrayList();
	/**
	 * Most recently received page, set through setFriendsUsers; its size decides whether load-more
	 * stays enabled.
	 */
	private List friendsUsers;
	private NewFriendsAdapter adapter;
	private PullToRefreshListView friendsListView;
	private ImageView headerIcon;
	private TextView subtitleText;
	private ImageButton backButton;

	public static int getPageIndex(NewFriendsActivity a) {
		return a.pageIndex;
	}

	/**
	 * Returns the new value so a caller can reset and use the page number in one expression.
	 */
	public static int resetPageIndex(NewFriendsActivity a) {
		a.pageIndex = 1;
		return 1;
	}

	public static List getAdapterData(NewFriendsActivity a) {
		return a.adapterData;
	}

	public static List getFriendsUsers(NewFriendsActivity a) {
		return a.friendsUsers;
	}

	public static List setFriendsUsers(NewFriendsActivity a, List users) {
		a.friendsUsers = users;
		return users;
	}

	public static ImageView getHeaderIcon(NewFriendsActivity a) {
		return a.headerIcon;
	}

	public static TextView getSubtitleText(NewFriendsActivity a) {
		return a.subtitleText;
	}

	public static PullToRefreshListView getFriendsListView(NewFriendsActivity a) {
		return a.friendsListView;
	}

	/** 第一页结束下拉刷新 */
	public static void completeListRefresh(NewFriendsActivity a) {
		// Only page 1 belongs to a pull-to-refresh; later pages are finished through
		// onMoreComplete in refreshFriendsAdapter, so this does nothing for them.
		if (a.pageIndex == 1) {
			a.friendsListView.onRefreshComplete(true);
		}
	}

	public static void loadFriendsPage(NewFriendsActivity a) {
		// The page number is read at call time, so with pageIndex 3 and a page size of 20 the
		// query ends in "&page=3&count=20".
		String url = UrlConstants.URL_NEWFRIENDS_RECEIVE + "?" + UrlConstants.getNewFriendsCount() + "&page="
				+ a.pageIndex + "&count=" + MainConstants.REQUEST_PAGE_SIZE;
		VolleyTools.loadJsonObject(url, new NewFriendsResponseListener(a, url), new NewFriendsErrorListener(a));
	}

	public static void refreshFriendsAdapter(NewFriendsActivity a) {
		a.friendsListView.setVisibility(View.VISIBLE);
		// The adapter is built lazily on the first displayed page over adapterData; after that the
		// same adapter is only notified.
		if (a.adapter == null) {
			a.adapter = new NewFriendsAdapter(a.adapterData, a);
			a.friendsListView.setAdapter(a.adapter);
		} else {
			a.adapter.notifyDataSetChanged();
		}
		// A full page means more may exist: with a page size of 20, receiving 20 keeps load-more
		// on and receiving 7 turns it off. friendsUsers must be set before this runs, or size()
		// throws NullPointerException.
		a.friendsListView.onMoreComplete(a.friendsUsers.size() >= MainConstants.REQUEST_PAGE_SIZE);
		// Raised only after a page is shown, so a page whose request failed is asked for again on
		// the next load.
		a.pageIndex++;
	}

	/** "users" 数组中的每一项 */
	public static List parseUsers(JSONObject json) {
		List list = new ArrayList();
		// optJSONArray yields null when "users" is missing or not an array, and the loop condition
		// then returns an empty list.
		JSONArray users = json.optJSONArray("users");
		for (int i = 0; users != null && i < users.length(); i++) {
			try {
				Json js = new Json(users.getJSONObject(i));
				NewFriend friend = new NewFriend();
				friend.setAuid(js.getInt("auid"));
				friend.setName(js.getString("name"));
				friend.setHeadface(js.getString("headface"));
				friend.setFollow(js.getInt("follow"));
				friend.setSource(js.getString("source"));
				friend.setSourceName(js.getString("sourcename"));
				list.add(friend);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_friends);
		backButton = (ImageButton) findViewById(R.id.new_friends_back);
		headerIcon = (ImageView) findViewById(R.id.new_friends_empty_icon);
		subtitleText = (TextView) findViewById(R.id.new_friends_empty_text);
		friendsListView = (PullToRefreshListView) findViewById(R.id.new_friends_list);
		backButton.setOnClickListener(this);
		friendsListView.setOnRefreshListener(new NewFriendsRefreshListener(this));
		friendsListView.setOnMoreListener(new FriendsMoreListener(this));
		friendsListView.setRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
}
