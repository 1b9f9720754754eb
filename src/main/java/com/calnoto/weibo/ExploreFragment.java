/*
 * Holds three pager tabs: posts by video category (each category is a topic), a user ranking and a
 * grid of hot topics. onPageSelected loads a tab only when it has no data yet or a reload is asked
 * for. Category posts are kept per category index: the list in blogListCache, the next page in
 * pageNumbers and the last request in requestMap. The first page is also saved to the DB under
 * CACHE_TYPE plus the index, so a later switch can show it before fresh data arrives. The static
 * methods give the separate listener classes access to this state.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.ExploreTopicAdapter;
import com.calnoto.weibo.adapter.UserGridAdapter;
import com.calnoto.weibo.adapter.ViewPagerAdapter;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.NineBlogNavigationView;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.myview.TopicBlogNavigationView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ExploreFragmentPageListener;
import unnamed.ExploreLoadMoreListener;
import unnamed.ExploreMoreListener;
import unnamed.ExploreRefreshListener;
import unnamed.ExploreUserListErrorListener;
import unnamed.ExploreUserListResponseListener;
import unnamed.TopicBlogErrorListener;
import unnamed.TopicBlogResponseListener;
import unnamed.TopicListErrorListener;
import unnamed.TopicListResponseListener;
import unnamed.TopicRefreshListener;
import unnamed.VideoScrollListener;

/**
 * 探索: 九秒拍分类微博(每个分类即一个话题)，拍客排行榜，热门话题
 */
public class ExploreFragment extends BaseActivity implements NineBlogNavigationView.OnNineblogNavigationListener,
		TopicBlogNavigationView.OnTopicblogNavigationListener {

	// 缓存分类微博时用的分类号起点
	private static final int CACHE_TYPE = 200;

	private ViewPager viewPager;
	private TextView[] tabViews;
	private int currentTab;

	private NineBlogNavigationView nineBlogNavigation;
	private PullToRefreshListView nineBlogList;
	private WeiboAdapter weiboAdapter;
	// 每个分类的微博、下一次请求的页码和最后一次请求
	private Map blogListCache = new HashMap();
	private int[] pageNumbers;
	private Map requestMap = new HashMap();

	private PullToRefreshListView userList;
	private UserGridAdapter userAdapter;
	private List userListData = new ArrayList();
	private int userPage = 1;

	private GridView topicGrid;
	private ExploreTopicAdapter topicAdapter;
	private List topicList;
	private boolean topicLoading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.explore_fragment);
		tabViews = new TextView[] { (TextView) findViewById(R.id.explore_tab_video), (TextView) findViewById(R.id.explore_tab_user),
				(TextView) findViewById(R.id.explore_tab_topic) };
		List pages = new ArrayList();
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setOnClickListener(this);
			// The third tab uses the topic page layout; the first two share the list layout, so
			// each looks up R.id.explore_list inside its own page view.
			pages.add(getLayoutInflater().inflate(i == 2 ? R.layout.explore_topic_page : R.layout.explore_list_page, null));
		}
		nineBlogList = (PullToRefreshListView) ((View) pages.get(0)).findViewById(R.id.explore_list);
		nineBlogNavigation = new NineBlogNavigationView(this, null);
		nineBlogNavigation.setOnNineblogNavigationListener(this);
		nineBlogList.addHeaderView(nineBlogNavigation);
		// One page counter per category; 0 means never requested, and requestBlogList turns it
		// into 1.
		pageNumbers = new int[nineBlogNavigation.NAVIGATION_COUNT];
		nineBlogList.setOnRefreshListener(new ExploreRefreshListener(this));
		nineBlogList.setOnMoreListener(new ExploreLoadMoreListener(this));
		nineBlogList.setOnScrollListener(new VideoScrollListener(this));

		userList = (PullToRefreshListView) ((View) pages.get(1)).findViewById(R.id.explore_list);
		userList.setOnRefreshListener(new TopicRefreshListener(this));
		userList.setOnMoreListener(new ExploreMoreListener(this));

		topicGrid = (GridView) ((View) pages.get(2)).findViewById(R.id.explore_topic_grid);
		((TopicBlogNavigationView) ((View) pages.get(2)).findViewById(R.id.explore_topic_navigation))
				.setOnTopicblogNavigationListener(this);

		viewPager = (ViewPager) findViewById(R.id.explore_pager);
		viewPager.setAdapter(new ViewPagerAdapter(pages));
		viewPager.setOnPageChangeListener(new ExploreFragmentPageListener(this));
		// Tab 0 is selected and loaded with reload set, so the first category list refreshes at
		// once.
		obtainFocus(0);
		onPageSelected(true);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabViews.length; i++)
			if (v == tabViews[i])
				viewPager.setCurrentItem(i);
	}

	public void obtainFocus(int tab) {
		tabViews[tab].setSelected(true);
		// currentTab decides which page onPageSelected loads.
		currentTab = tab;
	}

	public void loseFocus(int tab) {
		tabViews[tab].setSelected(false);
	}

	/** 显示当前页；还没有数据(或 reload)时加载 */
	public void onPageSelected(boolean reload) {
		// blogListCache is keyed by category index, so a category with no stored list counts as
		// not loaded and is refreshed.
		if (currentTab == 0 && (reload || blogListCache.get(nineBlogNavigation.getCurrentSelected()) == null)) {
			nineBlogList.setRefresh();
		} else if (currentTab == 1 && (reload || userAdapter == null)) {
			userList.setRefresh();
		} else if (currentTab == 2 && (reload || topicAdapter == null) && !topicLoading) {
			topicLoading = true;
			// Always asks for page 1 of the hot topics, REQUEST_PAGE_SIZE items.
			VolleyTools.loadJsonObject(UrlConstants.URL_TOPIC_HOT + "?"
					+ UrlConstants.topicHot(1, MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token()),
					new TopicListResponseListener(this), new TopicListErrorListener(this));
		}
	}

	/** 切换九秒拍分类: 先显示缓存的微博，再刷新 */
	@Override
	public void onNineblogNavigationClick(View view, int itemIndex) {
		onPauseNineshoot();
		// Without an in-memory list, the category's rows saved in the DB are shown; an empty list
		// is used when neither exists. The refresh below then loads fresh data.
		List cached = (List) blogListCache.get(itemIndex);
		if (cached == null)
			cached = DB.getInstance(this).getBlogList(MainConstants.getAccount().getUserId(), CACHE_TYPE + itemIndex);
		weiboAdapter = new WeiboAdapter(this, cached == null ? new ArrayList() : cached);
		nineBlogList.setAdapter(weiboAdapter);
		nineBlogList.setRefresh();
	}

	/** 固定话题: 打开话题页 */
	@Override
	public void onTopicblogNavigationClick(View view, int position) {
		Intent intent = new Intent(this, TopicActivity.class);
		intent.putExtra("topicTitle", ((TextView) view.findViewById(R.id.blog_text)).getText().toString());
		startActivity(intent);
	}

	@Override
	public void onPause() {
		onPauseNineshoot();
		super.onPause();
	}

	public void onPauseNineshoot() {
		if (weiboAdapter != null)
			weiboAdapter.destoryPlay();
	}

	/** 请求分类(话题)下一页的微博，记下这次请求 */
	public static void requestBlogList(ExploreFragment fragment, int index) {
		// The first request for a category starts at page 1.
		if (fragment.pageNumbers[index] == 0)
			fragment.pageNumbers[index] = 1;
		String url = UrlConstants.URL_STATUSES_TRENDS + "?" + UrlConstants.statusesTrends(fragment.nineBlogNavigation.getTitle(index),
				fragment.pageNumbers[index], MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token());
		// Stored by category index, replacing any earlier request for that category, so the latest
		// one can be found.
		fragment.requestMap.put(index, VolleyTools.loadJsonObject(url, new TopicBlogResponseListener(fragment),
				new TopicBlogErrorListener(fragment)));
	}

	/** 第一页存进数据库，下次切换分类时先显示 */
	public static void saveBlogs(ExploreFragment fragment, List blogs) {
		// Stored under CACHE_TYPE plus the currently selected category, e.g. category 3 gives type
		// 203, the same type onNineblogNavigationClick reads back.
		DB.getInstance(fragment).insertBlog(blogs, MainConstants.getAccount().getUserId(),
				CACHE_TYPE + fragment.nineBlogNavigation.getCurrentSelected());
	}

	/** 显示分类 index 的缓存微博; size 是这一页的条数 */
	public static void showBlogPage(ExploreFragment fragment, int size, int index) {
		// Page 1 means this response is a refresh: playback stops and a new adapter over the
		// cached list replaces the old one. Later pages only notify the current adapter that its
		// list changed.
		if (fragment.pageNumbers[index] == 1) {
			fragment.onPauseNineshoot();
			fragment.weiboAdapter = new WeiboAdapter(fragment, (List) fragment.blogListCache.get(index));
			fragment.nineBlogList.setAdapter(fragment.weiboAdapter);
			fragment.nineBlogList.setMainVisibleItemListener(fragment.weiboAdapter);
			fragment.nineBlogList.onRefreshComplete(size > 0);
		} else {
			fragment.weiboAdapter.notifyDataSetChanged();
			fragment.nineBlogList.onMoreComplete(size > 0);
		}
		// The counter moves past the page just shown; e.g. after page 1 loads it is 2 for the next
		// load-more.
		fragment.pageNumbers[index]++;
	}

	/** 请求拍客排行榜的当前页 */
	public static void requestPaiRank(ExploreFragment fragment) {
		// userPage is read when the call is made; listeners advance it with nextUserPage and reset
		// it with resetUserPage.
		VolleyTools.loadJsonObject(UrlConstants.URL_PAI_RANK + "?" + UrlConstants.paiRank(fragment.userPage, MainConstants.REQUEST_PAGE_SIZE),
				new ExploreUserListResponseListener(fragment), new ExploreUserListErrorListener(fragment));
	}

	public static boolean resetTopicLoading(ExploreFragment fragment) {
		return fragment.topicLoading = false;
	}

	public static int getCurrentTab(ExploreFragment fragment) {
		return fragment.currentTab;
	}

	public static NineBlogNavigationView getNineBlogNavigation(ExploreFragment fragment) {
		return fragment.nineBlogNavigation;
	}

	public static PullToRefreshListView getNineBlogList(ExploreFragment fragment) {
		return fragment.nineBlogList;
	}

	public static WeiboAdapter getWeiboAdapter(ExploreFragment fragment) {
		return fragment.weiboAdapter;
	}

	public static Map getBlogListCache(ExploreFragment fragment) {
		return fragment.blogListCache;
	}

	public static int[] getPageNumbers(ExploreFragment fragment) {
		return fragment.pageNumbers;
	}

	public static Map getRequestMap(ExploreFragment fragment) {
		return fragment.requestMap;
	}

	public static PullToRefreshListView getUserList(ExploreFragment fragment) {
		return fragment.userList;
	}

	public static UserGridAdapter getUserAdapter(ExploreFragment fragment) {
		return fragment.userAdapter;
	}

	public static UserGridAdapter setUserAdapter(ExploreFragment fragment, UserGridAdapter adapter) {
		return fragment.userAdapter = adapter;
	}

	public static List getUserListData(ExploreFragment fragment) {
		return fragment.userListData;
	}

	public static List setUserListData(ExploreFragment fragment, List data) {
		return fragment.userListData = data;
	}

	public static int getUserPage(ExploreFragment fragment) {
		return fragment.userPage;
	}

	public static int resetUserPage(ExploreFragment fragment) {
		return fragment.userPage = 1;
	}

	public static int nextUserPage(ExploreFragment fragment) {
		// Returns the value before the increment, e.g. 1 while userPage becomes 2.
		return fragment.userPage++;
	}

	public static GridView getTopicGrid(ExploreFragment fragment) {
		return fragment.topicGrid;
	}

	public static ExploreTopicAdapter getTopicAdapter(ExploreFragment fragment) {
		return fragment.topicAdapter;
	}

	public static ExploreTopicAdapter setTopicAdapter(ExploreFragment fragment, ExploreTopicAdapter adapter) {
		return fragment.topicAdapter = adapter;
	}

	public static List getTopicList(ExploreFragment fragment) {
		return fragment.topicList;
	}

	public static List setTopicList(ExploreFragment fragment, List topics) {
		return fragment.topicList = topics;
	}
}
