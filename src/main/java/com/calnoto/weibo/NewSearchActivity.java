/*
 * Runs a combined search: one keyword fans out into separate requests for lives, users, topics,
 * activities and posts, whose results fill header sections above a paged post list. Three views
 * share the screen and only one is visible at a time: the search history, the combined result
 * list, and a "more" list reused for either lives or users. Response handling is partly inline and
 * partly in listener classes that reach this activity's fields through the static accessors at the
 * bottom. So page counters, lists and adapters here are state shared between the activity and
 * those listeners. Each paged list keeps its own counter, which is reset to 1 for a refresh and
 * advanced after a page arrives.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.adapter.HotActivitiesRecommentAdapter;
import com.calnoto.weibo.adapter.NewFoundNetLiveAdapter;
import com.calnoto.weibo.adapter.NewSearchTopicTotalAdapter;
import com.calnoto.weibo.adapter.SearchNetLiveAdapter;
import com.calnoto.weibo.adapter.SearchUserAdapter;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.bean.ErrorInfo;
import com.calnoto.weibo.bean.NewFoundNetLive;
import com.calnoto.weibo.bean.RecommentHotActivitiesBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogHint;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewSearchAttentionResponseListener;
import unnamed.LiveMoreListener;
import unnamed.LiveRefreshListener;
import unnamed.NetLiveSearchErrorListener;
import unnamed.NetLiveSearchResponseListener;
import unnamed.SearchErrorListener;
import unnamed.SearchMoreAllListener;
import unnamed.SearchMoreErrorListener;
import unnamed.SearchMoreListener;
import unnamed.SearchRefreshAllListener;
import unnamed.SearchRefreshListener;
import unnamed.SearchResultListener;
import unnamed.SearchScrollListener;
import unnamed.SearchToastErrorListener;
import unnamed.SearchUserDialogClickListener;

/**
 * 综合搜索: 直播、用户、话题、活动和微博一起搜，搜索历史存在 searchhistory 表；
 * "更多" 打开直播或用户的完整列表。
 */
public class NewSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, View.OnKeyListener {

	// 最多保存的搜索历史
	private static final int HISTORY_SIZE = 10;
	// 结果头部的分区: 直播、用户、话题、活动
	private static final int SECTION_LIVE = 0, SECTION_USER = 1, SECTION_TOPIC = 2;

	/**
	 * searchInput is read only when a search is submitted; requests use the stored keyword
	 * instead.
	 */
	private EditText searchInput;
	private TextView backButton, searchButton, clearHistoryButton, weiboCountText;
	private View historyLayout;
	private ListView historyList;
	/**
	 * History in display order, newest first; its size is also passed to the database when a new
	 * keyword is saved.
	 */
	private List history = new ArrayList();
	/**
	 * Last submitted keyword, already trimmed; every request and the topic screen read this rather
	 * than the input box, so editing the box without submitting changes nothing.
	 */
	private String keyword = "";

	// 综合结果: 头部各分区，下面是微博
	private PullToRefreshListView weiboListView;
	/**
	 * Indexed by SECTION_LIVE, SECTION_USER, SECTION_TOPIC and 3 for activities, in the order the
	 * array is built in onCreate.
	 */
	private View[] sections;
	private WeiboAdapter weiboAdapter;
	/**
	 * Kept as one instance for the post adapter; page 1 refills it and later pages append to it.
	 */
	private ArrayList weiboList = new ArrayList();
	private List<ArrayOfVMicroBlog> userListData;
	/**
	 * 1-based number of the next post page, read by searchStatuses and advanced by
	 * appendWeiboResults.
	 */
	private int weiboPage = 1;
	private GridView userGrid;
	private SearchNetLiveAdapter searchLiveAdapter;
	private List<NewFoundNetLive> netLiveData = new ArrayList<NewFoundNetLive>();
	private List topicList = new ArrayList();
	private ListView usersView, topicsView, activitiesView;
	/**
	 * The at most four users shown in the header list; clicks and long presses on that list index
	 * into it by position.
	 */
	private List users = new ArrayList();

	// "更多"列表: 直播(userPage 页码)或用户(userListPage 页码)
	private PullToRefreshListView userListView;
	private LinearLayout loadingView;
	private NewFoundNetLiveAdapter foundLiveAdapter;
	/**
	 * userPage counts live pages in the "more" list, and userListPage counts user pages in the
	 * same list.
	 */
	private int userPage = 1, userListPage = 1;
	private List allUsers = new ArrayList();
	private UserAdapter allUserAdapter;

	// 关注或取消关注: 1 关注, 2 取消
	private int followState;
	/**
	 * Set by the long-press handler so that handleFollowResult updates the same user object once
	 * the request returns.
	 */
	private ArrayOfVUser followUser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_search);
		searchInput = (EditText) findViewById(R.id.new_search_input);
		backButton = (TextView) findViewById(R.id.new_search_back);
		searchButton = (TextView) findViewById(R.id.new_search_button);
		historyLayout = findViewById(R.id.new_search_history_layout);
		historyList = (ListView) findViewById(R.id.new_search_history);
		clearHistoryButton = (TextView) findViewById(R.id.new_search_clear_history);
		weiboListView = (PullToRefreshListView) findViewById(R.id.new_search_result);
		userListView = (PullToRefreshListView) findViewById(R.id.new_search_more);
		loadingView = (LinearLayout) findViewById(R.id.new_search_empty);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		searchInput.setOnKeyListener(this);
		historyList.setOnItemClickListener(this);

		// The header is inflated without a parent and added to weiboListView, so the sections
		// scroll together with the posts.
		View header = getLayoutInflater().inflate(R.layout.new_search_header, null);
		sections = new View[] { header.findViewById(R.id.new_search_lives_section), header.findViewById(R.id.new_search_users_section),
				header.findViewById(R.id.new_search_topics_section), header.findViewById(R.id.new_search_activities_section) };
		userGrid = (GridView) header.findViewById(R.id.new_search_lives);
		usersView = (ListView) header.findViewById(R.id.new_search_users);
		topicsView = (ListView) header.findViewById(R.id.new_search_topics);
		activitiesView = (ListView) header.findViewById(R.id.new_search_activities);
		weiboCountText = (TextView) header.findViewById(R.id.new_search_weibo_count);
		header.findViewById(R.id.new_search_more_lives).setOnClickListener(this);
		header.findViewById(R.id.new_search_more_users).setOnClickListener(this);
		header.findViewById(R.id.new_search_more_topics).setOnClickListener(this);
		usersView.setOnItemClickListener(this);
		usersView.setOnItemLongClickListener(this);
		// The header is added before any adapter is set on weiboListView; adapters are attached
		// later, when results arrive.
		weiboListView.addHeaderView(header);
		weiboListView.setOnRefreshListener(new SearchRefreshListener(this));
		weiboListView.setOnMoreListener(new SearchMoreListener(this));
		weiboListView.setOnScrollListener(new SearchScrollListener(this));
		// The screen opens on the history view with both result lists hidden.
		showHistory();
	}

	/** 显示保存的搜索历史(最近的在前) */
	private void showHistory() {
		// The saved rows are copied in reverse order, so ["a","b","c"] is shown as c, b, a; a null
		// result starts the loop at -1 and leaves the history empty.
		List saved = DB.getInstance(this).selectAllSearchHistory();
		history.clear();
		for (int i = saved == null ? -1 : saved.size() - 1; i >= 0; i--)
			history.add(saved.get(i));
		// A new ArrayAdapter is built on every call, over the same history list.
		historyList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, history));
		historyLayout.setVisibility(View.VISIBLE);
		weiboListView.setVisibility(View.GONE);
		userListView.setVisibility(View.GONE);
	}

	/** 搜索输入的关键词: 存进历史，刷新综合结果 */
	private void search() {
		// The input is trimmed, so whitespace alone counts as empty: the user sees the hint toast
		// and nothing is saved or searched.
		keyword = searchInput.getText().toString().trim();
		if (keyword.length() == 0) {
			Toast.makeText(this, R.string.search_input_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// The flag is true only while the shown history holds fewer than HISTORY_SIZE entries: 9
		// entries give true, 10 give false.
		DB.getInstance(this).insertOrUpdateSearchHistory(keyword, history.size() < HISTORY_SIZE);
		historyLayout.setVisibility(View.GONE);
		userListView.setVisibility(View.GONE);
		weiboListView.setVisibility(View.VISIBLE);
		// the live grid shows again when this search finds lives
		topicList.clear();
		// Only the live section is hidden here; the user, topic and activity sections keep their
		// old visibility until their own callbacks set it.
		showSection(SECTION_LIVE, false);
		// The requests themselves start from the refresh listener registered on weiboListView in
		// onCreate.
		weiboListView.setRefresh();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-up of ENTER runs a search, so one press searches once; the key-down returns
		// false and is left to the default handling.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			search();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.new_search_back:
			// 更多列表 -> 综合结果 -> 搜索历史 -> 退出
			if (userListView.getVisibility() != View.GONE) {
				userListView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				weiboListView.setVisibility(View.VISIBLE);
			} else if (historyLayout.getVisibility() == View.VISIBLE) {
				finish();
			} else {
				showHistory();
			}
			break;
		case R.id.new_search_button:
			search();
			break;
		case R.id.new_search_clear_history:
			// After the rows are deleted, showHistory reloads the now empty history and switches
			// back to it.
			DB.getInstance(this).deleteAllSearchHistory();
			showHistory();
			break;
		case R.id.new_search_more_lives:
			// Both "more" buttons share one list view and differ only in the listener pair that
			// fetches pages.
			showMoreList(new LiveRefreshListener(this), new LiveMoreListener(this));
			break;
		case R.id.new_search_more_users:
			showMoreList(new SearchRefreshAllListener(this), new SearchMoreAllListener(this));
			break;
		case R.id.new_search_more_topics:
			// Topics open in their own screen, which receives the submitted keyword under
			// "et_text".
			startActivity(new Intent(this, TopicSearchListActivity.class).putExtra("et_text", keyword));
			break;
		}
	}

	private void showMoreList(PullToRefreshListView.OnRefreshListener refresh, PullToRefreshListView.OnMoreListener more) {
		weiboListView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		userListView.setVisibility(View.VISIBLE);
		// Dropping the adapter and both adapter fields makes the next first-page response build a
		// new adapter, so lives and users never mix in this list.
		userListView.setAdapter(null);
		foundLiveAdapter = null;
		allUserAdapter = null;
		// The listeners are replaced on every open, so the same view serves whichever content was
		// asked for last.
		userListView.setOnRefreshListener(refresh);
		userListView.setOnMoreListener(more);
		userListView.setRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only historyList and usersView register this listener, so any other parent is the header
		// user list and position indexes users.
		if (parent == historyList) {
			// The entry is written into the input box first because search reads the box; a chosen
			// entry is then saved and searched like a typed one.
			searchInput.setText((String) history.get(position));
			search();
		} else {
			Intent intent = new Intent(this, OtherProfileActivity.class);
			intent.putExtra("user", (ArrayOfVUser) users.get(position));
			startActivity(intent);
		}
	}

	/** 长按搜到的用户: 确认后关注或取消关注 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		ArrayOfVUser user = (ArrayOfVUser) users.get(position);
		followUser = user;
		// 2 asks to unfollow a followed user and 1 asks to follow, matching the states
		// changeFollow expects; getFollowState exposes this value.
		followState = user.isFollow() ? 2 : 1;
		DialogHint hint = new DialogHint(this);
		hint.setMessage(getString(user.isFollow() ? R.string.search_unfollow_hint : R.string.search_follow_hint, user.getUserName()))
				.setButtons(new int[] { R.string.create, R.string.cancel }, new SearchUserDialogClickListener(this, hint, user)).show();
		// Returning true consumes the long press, so onItemClick does not also open the profile.
		return true;
	}

	@Override
	public void onPause() {
		// weiboAdapter stays null until the first post page arrives, hence the check.
		if (weiboAdapter != null)
			weiboAdapter.destoryPlay();
		super.onPause();
	}

	/** 分区没有结果时隐藏 */
	public static void hideHeader(NewSearchActivity activity, int section) {
		// section has to be 0 to 3, the size of sections; any other value throws
		// ArrayIndexOutOfBoundsException.
		activity.sections[section].setVisibility(View.GONE);
	}

	private void showSection(int section, boolean show) {
		sections[section].setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/** 搜索直播: listType 1 填头部的网格，2 填"更多"列表 */
	public static void searchNetLive(NewSearchActivity activity, int listType, String typeid, int page, int count) {
		// The listener receives 1 for the first page and 0 for any later one, e.g. page 1 gives 1
		// and page 3 gives 0; listType is passed through unchanged.
		VolleyTools.loadJsonObject(UrlConstants.URL_SEARCH_TOTAL_NET_LIVE + "?" + UrlConstants.getSearchActivities(activity.keyword, page, count)
				+ "&typeid=" + typeid, new NetLiveSearchResponseListener(activity, listType, page == 1 ? 1 : 0),
				new NetLiveSearchErrorListener(activity));
	}

	/** 搜索用户(头部最多显示四个) */
	public static void searchUsers(final NewSearchActivity activity) {
		// The header always asks for page 1 with a count of 4.
		VolleyTools.requestString(UrlConstants.URL_USER_SEARCH + "?" + UrlConstants.userSearch(activity.keyword, 1, 4, "",
				MainConstants.getAccount().getAccess_token()), new Response.Listener() {
			@Override
			public void onResponse(Object response, Request request) {
				// parseUsers returns null on any failure, but users is cleared anyway, so stale
				// users disappear and the section hides.
				List list = activity.parseUsers((String) response);
				activity.users.clear();
				if (list != null)
					activity.users.addAll(list);
				// A new adapter is set on each response, over the same users list.
				activity.usersView.setAdapter(new SearchUserAdapter(activity.users, activity));
				activity.showSection(SECTION_USER, !activity.users.isEmpty());
			}
		}, new SearchToastErrorListener(activity));
	}

	/** 一页用户，出错时交给 dealError 并返回 null */
	private List parseUsers(String response) {
		try {
			List list = ParserJson.parseUserList(response);
			// The server's error is carried on the first element of the list, so an empty list
			// counts as a valid empty result.
			ErrorInfo error = list.isEmpty() ? null : ((ArrayOfVUser) list.get(0)).getErrorInfo();
			if (error == null)
				return list;
			// addGetAccesstokenService runs only when dealError returns true; either way the
			// method falls through to return null.
			if (error.dealError(this))
				addGetAccesstokenService(getString(R.string.get_user_list_fialed));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** "更多"用户列表的当前页 */
	public static void searchUserByPage(final NewSearchActivity activity) {
		VolleyTools.requestString(UrlConstants.URL_USER_SEARCH + "?" + UrlConstants.userSearch(activity.keyword, activity.userListPage,
				MainConstants.REQUEST_PAGE_SIZE, "", MainConstants.getAccount().getAccess_token()), new Response.Listener() {
			@Override
			public void onResponse(Object response, Request request) {
				List list = activity.parseUsers((String) response);
				// An empty page or a failed parse ends loading: onRefreshComplete or
				// onMoreComplete gets false.
				boolean more = list != null && !list.isEmpty();
				// Page 1 replaces the list, and later pages append to it.
				if (activity.userListPage == 1)
					activity.allUsers.clear();
				if (list != null)
					activity.allUsers.addAll(list);
				// A new adapter is built for page 1 or when showMoreList has dropped the old one;
				// otherwise the existing adapter is only notified.
				if (activity.allUserAdapter == null || activity.userListPage == 1) {
					activity.allUserAdapter = new UserAdapter(activity, activity.allUsers);
					activity.userListView.setAdapter(activity.allUserAdapter);
					activity.userListView.onRefreshComplete(more);
				} else {
					activity.allUserAdapter.notifyDataSetChanged();
					activity.userListView.onMoreComplete(more);
				}
				// The counter moves only after a page with users: if pages 1 and 2 return users
				// and page 3 returns none, userListPage stays at 3.
				if (more)
					activity.userListPage++;
			}
		}, new NetLiveSearchErrorListener(activity));
	}

	/** 搜索话题(头部两列)和活动 */
	public static void searchTopics(final NewSearchActivity activity) {
		// Topics always use page 1 with a count of 6.
		VolleyTools.requestString(UrlConstants.URL_SEARCH_TOPIC + "?" + UrlConstants.getSearchTopic(activity.keyword, 1, 6),
				new Response.Listener() {
			@Override
			public void onResponse(Object response, Request request) {
				List topics = null;
				try {
					topics = ParserJson.parseTopic((String) response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A topic result counts only when it is non-empty and its first element has no
				// error.
				boolean found = topics != null && !topics.isEmpty()
						&& ((ArrayOfTMicroBlogTopic) topics.get(0)).getErrorInfo() == null;
				// The adapter gets null instead of the list when nothing was found.
				activity.topicsView.setAdapter(new NewSearchTopicTotalAdapter(found ? topics : null, activity));
				activity.showSection(SECTION_TOPIC, found);
			}
		}, new SearchToastErrorListener(activity));
		// The activities request is sent at once, without waiting for topics, so the two responses
		// can arrive in either order.
		VolleyTools.requestString(UrlConstants.URL_SEARCH_TOTAL_ACTIVITIES + "?" + UrlConstants.getSearchTotalActivities(activity.keyword),
				new Response.Listener() {
			@Override
			public void onResponse(Object response, Request request) {
				List features = null;
				try {
					features = ParserJson.parseHotActivities((String) response);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed parse, an empty list or an error on the first element hides the
				// activities section, index 3.
				if (features == null || features.isEmpty()
						|| ((RecommentHotActivitiesBean) features.get(0)).getErrorInfo() != null) {
					hideHeader(activity, 3);
					return;
				}
				activity.activitiesView.setAdapter(new HotActivitiesRecommentAdapter(features, activity, MainConstants.FROMWHERE.FROM_NEW_SEARCH));
				activity.sections[3].setVisibility(View.VISIBLE);
			}
		}, new SearchErrorListener(activity));
	}

	/** 搜索微博的当前页 */
	public static void searchStatuses(NewSearchActivity activity) {
		// The current weiboPage is sent as is; it moves on only in appendWeiboResults.
		VolleyTools.loadJsonObject(UrlConstants.URL_SEARCH_TOTAL + "?" + UrlConstants.getTotalSearch(activity.keyword, activity.weiboPage,
				MainConstants.REQUEST_PAGE_SIZE), new SearchResultListener(activity), new SearchMoreErrorListener(activity));
	}

	/** 一页微博: 第一页换掉列表，之后追加 */
	public static void appendWeiboResults(NewSearchActivity activity, List result) {
		// Page 1 replaces the list and builds a new adapter; later pages append and notify the
		// existing adapter.
		if (activity.weiboPage == 1) {
			activity.weiboList.clear();
			activity.weiboList.addAll(result);
			// The old adapter gets destoryPlay before it is replaced.
			if (activity.weiboAdapter != null)
				activity.weiboAdapter.destoryPlay();
			activity.weiboAdapter = new WeiboAdapter(activity, activity.weiboList);
			activity.weiboListView.setAdapter(activity.weiboAdapter);
			activity.weiboListView.onRefreshComplete(!result.isEmpty());
		} else {
			// Pages after the first rely on weiboAdapter existing, which holds because weiboPage
			// only grows here, after page 1 has built the adapter.
			activity.weiboList.addAll(result);
			activity.weiboAdapter.notifyDataSetChanged();
			activity.weiboListView.onMoreComplete(!result.isEmpty());
		}
		// The page is advanced even when the result is empty, unlike the "more" user list.
		activity.weiboPage++;
	}

	/** 关注(1)或取消关注(2)用户 */
	public static void changeFollow(NewSearchActivity activity, int state, int userId) {
		String token = MainConstants.getAccount().getAccess_token();
		// State 1 builds a follow request; any other value builds an unfollow request.
		String url = state == 1 ? UrlConstants.URL_FRIENDSHIPS_CREATE + "?" + UrlConstants.friendshipCreate(userId, token)
				: UrlConstants.URL_FRIENDSHIPS_DESTROY + "?" + UrlConstants.friendshipDestroy(userId, token);
		// The state is passed on so that the response listener can report which action finished.
		VolleyTools.requestString(url, new NewSearchAttentionResponseListener(activity, state), new SearchToastErrorListener(activity));
	}

	public static void handleFollowResult(NewSearchActivity activity, int state, BooleanBean result) {
		// Success needs both no error and a true result; anything else shows the failure toast and
		// leaves the user unchanged.
		if (result.getErrorInfo() == null && result.getBolean()) {
			// followUser is the same object that the long press took from users, so the header
			// list's data changes too.
			activity.followUser.setFollow(state == 1);
			Toast.makeText(activity, state == 1 ? R.string.search_followed : R.string.search_unfollowed, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.add_attention_failure, Toast.LENGTH_SHORT).show();
		}
	}

	public static int getFollowState(NewSearchActivity activity) {
		return activity.followState;
	}

	public static int getWeiboPage(NewSearchActivity activity) {
		return activity.weiboPage;
	}

	public static int resetWeiboPage(NewSearchActivity activity) {
		return activity.weiboPage = 1;
	}

	public static PullToRefreshListView getWeiboListView(NewSearchActivity activity) {
		return activity.weiboListView;
	}

	public static WeiboAdapter getWeiboAdapter(NewSearchActivity activity) {
		return activity.weiboAdapter;
	}

	public static TextView getWeiboCountText(NewSearchActivity activity) {
		return activity.weiboCountText;
	}

	public static List<ArrayOfVMicroBlog> getUserListData(NewSearchActivity activity) {
		return activity.userListData;
	}

	public static List<ArrayOfVMicroBlog> setUserListData(NewSearchActivity activity, List data) {
		return activity.userListData = data;
	}

	public static List<NewFoundNetLive> getNetLiveData(NewSearchActivity activity) {
		return activity.netLiveData;
	}

	public static List<NewFoundNetLive> setNetLiveData(NewSearchActivity activity, List<NewFoundNetLive> data) {
		return activity.netLiveData = data;
	}

	public static List getTopicList(NewSearchActivity activity) {
		return activity.topicList;
	}

	public static GridView getUserGrid(NewSearchActivity activity) {
		return activity.userGrid;
	}

	public static SearchNetLiveAdapter getSearchLiveAdapter(NewSearchActivity activity) {
		return activity.searchLiveAdapter;
	}

	/**
	 * Setting the live adapter also shows the live section again after search hid it.
	 */
	public static SearchNetLiveAdapter setSearchLiveAdapter(NewSearchActivity activity, SearchNetLiveAdapter adapter) {
		activity.showSection(SECTION_LIVE, true);
		return activity.searchLiveAdapter = adapter;
	}

	public static NewFoundNetLiveAdapter getFoundLiveAdapter(NewSearchActivity activity) {
		return activity.foundLiveAdapter;
	}

	public static NewFoundNetLiveAdapter setFoundLiveAdapter(NewSearchActivity activity, NewFoundNetLiveAdapter adapter) {
		return activity.foundLiveAdapter = adapter;
	}

	public static PullToRefreshListView getUserListView(NewSearchActivity activity) {
		return activity.userListView;
	}

	public static LinearLayout getLoadingView(NewSearchActivity activity) {
		return activity.loadingView;
	}

	public static int getUserPage(NewSearchActivity activity) {
		return activity.userPage;
	}

	public static int resetUserPage(NewSearchActivity activity) {
		return activity.userPage = 1;
	}

	public static int nextUserPage(NewSearchActivity activity) {
		// Post-increment returns the old page, then moves on: with userPage 2 the call returns 2
		// and leaves 3.
		return activity.userPage++;
	}

	/** 重置"更多"用户列表的页码 */
	public static int resetLivePage(NewSearchActivity activity) {
		return activity.userListPage = 1;
	}
}
