/*
 * A search screen with two ViewPager pages: microblog results at index 0 and user results at index
 * 1, each a pull-to-refresh list. Tapping a tab layout switches the page, and an indicator image
 * marks the current tab. The enter-key listener calls search, which refreshes both lists. The
 * lists' refresh and more listeners call searchWeibo and searchUsers, which send the stored
 * keyword and their page counters. Microblog results come back through handleWeiboResult, which
 * advances weiboPage; userPage is moved only through resetUserPage and nextUserPage.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.adapter.ViewPagerAdapter;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SearchActivityWeiboErrorListener;
import unnamed.SearchActivityUserErrorListener;
import unnamed.SearchActivityEnterKeyListener;
import unnamed.SearchMicroBlogResponseListener;
import unnamed.SearchActivityUserMoreListener;
import unnamed.SearchActivityWeiboMoreListener;
import unnamed.SearchActivityUserRefreshListener;
import unnamed.SearchActivityWeiboRefreshListener;
import unnamed.SearchActivityWeiboScrollListener;
import unnamed.SearchActivityUserResponseListener;

/**
 * com.calnoto.weibo.SearchActivity
 * 搜索Activity
 */
public class SearchActivity extends BaseActivity {
	/**
	 * 搜索页面的ViewPager，用来管理搜索到的用户和拍客(博客)
	 */
	private ViewPager viewPager;
	/**
	 * 页面的布局，分别对应用户和拍客(博客)
	 */
	private ArrayList pageViews = null;
	// tab页面布局
	private LinearLayout[] tabLayouts;
	// tab页面索引
	private ImageView[] tabIndicators;
	// 微博搜索结果对应的ListView 
	private PullToRefreshListView weiboListView;
	// 微博搜索结果对应的Adapter
	private WeiboAdapter weiboAdapter;
	// 微博搜索结果
	private ArrayList weiboList;
	
	// 用户搜索结果列表
	private PullToRefreshListView userListView;
	private UserAdapter userAdapter;
	private ArrayList userList;
	/**
	 * 当前处于第几个TAB页，即位于第几页
	 */
	private int currentTab = 0;
	/**
	 * 页面上的输入框，用户输入关键字，进行搜索
	 */
	private EditText searchInput;
	/**
	 * 清空输入框的按钮
	 */
	private ImageButton clearButton;
	/**
	 * 退出按钮
	 */
	private ImageButton backButton;
	/**
	 * 搜索用的关键词
	 */
	private String keyword = "";
	// 微博搜索结果的当前页
	private int weiboPage = 1;
	// 用户列表的当前页
	private int userPage = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		pageViews = new ArrayList();
		pageViews.add(getLayoutInflater().inflate(R.layout.search_weibo_page, null));
		pageViews.add(getLayoutInflater().inflate(R.layout.search_user_page, null));
		viewPager = (ViewPager) findViewById(R.id.search_viewpager);
		viewPager.setAdapter(new ViewPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The old indicator is hidden before obtainFocus overwrites currentTab; in the
				// reverse order the old tab's index would be lost.
				loseFocus(currentTab);
				obtainFocus(position);
			}
		});
		// Both arrays are sized by the page count, two here, and indices 0 and 1 are filled
		// explicitly below.
		tabLayouts = new LinearLayout[pageViews.size()];
		tabLayouts[0] = (LinearLayout) findViewById(R.id.layout_search_weibo);
		tabLayouts[0].setOnClickListener(this);
		tabLayouts[1] = (LinearLayout) findViewById(R.id.layout_search_user);
		tabLayouts[1].setOnClickListener(this);
		tabIndicators = new ImageView[pageViews.size()];
		tabIndicators[0] = (ImageView) findViewById(R.id.tab_weibo_view);
		tabIndicators[1] = (ImageView) findViewById(R.id.tab_user_view);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		clearButton = (ImageButton) findViewById(R.id.clear_search_btn);
		clearButton.setOnClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnKeyListener(new SearchActivityEnterKeyListener(this));
		// Shows the indicator for tab 0 on first display.
		obtainFocus(currentTab);
		
		weiboPage = 1;
		weiboListView = (PullToRefreshListView) ((View) pageViews.get(0)).findViewById(R.id.pulltorefresh_listview);
		weiboListView.setOnRefreshListener(new SearchActivityWeiboRefreshListener(this));
		weiboListView.setOnMoreListener(new SearchActivityWeiboMoreListener(this));
		
		// 加载微博滑动监听
		weiboListView.setOnScrollListener(new SearchActivityWeiboScrollListener(this));
		
		userListView = (PullToRefreshListView) ((View) pageViews.get(1)).findViewById(R.id.weblog_search_list);
		userListView.setOnRefreshListener(new SearchActivityUserRefreshListener(this));
		userListView.setOnMoreListener(new SearchActivityUserMoreListener(this));
	}
	
	/**
	 * 当获取到焦点时，显示对应tab的指示图
	 */
	public void obtainFocus(final int pageId) {
		// Out-of-range ids are ignored, leaving currentTab unchanged.
		if(pageId>=0&&pageId<pageViews.size()){
			tabIndicators[pageId].setVisibility(View.VISIBLE);
			currentTab = pageId;
		}
	}
	
	/**
	 * 当失去焦点时，隐藏对应tab的指示图
	 */
	public void loseFocus(final int pageId) {
		if(pageId>=0&&pageId<pageViews.size()){
			tabIndicators[pageId].setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	/**
	 * Stops playback in the current adapter; handleWeiboResult calls this before it replaces the
	 * adapter on a first page.
	 */
	public void onPauseNineShoot() {
		if (this.weiboAdapter != null) {
			this.weiboAdapter.destoryPlay();
		}
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		// Request code 118 results are applied to the microblog list and adapter through UIUtils.
		if(118==requestCode){
			UIUtils.setBlog(data, weiboList, weiboAdapter, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == tabLayouts[0].getId()) {
			viewPager.setCurrentItem(0);
		} else if (viewId == tabLayouts[1].getId()) {
			viewPager.setCurrentItem(1);
		} else if (viewId == clearButton.getId()) {
			// Only the input box is cleared; the stored keyword and the lists keep their current
			// contents.
			searchInput.setText("");
		} else if (viewId == backButton.getId()) {
			finish();
		}
	}
	
	public static ArrayList setWeiboList(SearchActivity activity,ArrayList weiboList){
		activity.weiboList = weiboList;
		return activity.weiboList;
	}
	
	public static void search(SearchActivity activity){
		// The keyword is stored untrimmed and only checked for blankness. A blank query leaves
		// both lists untouched.
		activity.keyword = activity.searchInput.getText().toString();
		if (!activity.keyword.trim().equals("")) {
			// 进行微博搜索
			activity.weiboListView.setRefresh();
			// 进行用户搜索
			activity.userListView.setRefresh();
		}
	}
	
	/**
	 * Page 1 replaces the list and builds a fresh adapter; later pages append and notify. For
	 * example, 20 results on page 1 leave 20 rows and weiboPage 2. Another 20 then give 40 rows
	 * and weiboPage 3. weiboList must already be set through setWeiboList. An empty result reports
	 * false to the completion call.
	 */
	public static void handleWeiboResult(SearchActivity activity, List result){
		 // 加入新的一页，刷新显示
		if (activity.weiboPage == 1)
			activity.weiboList.clear();

		activity.weiboList.addAll(result);
		if (activity.weiboPage == 1) {
			activity.onPauseNineShoot();
			activity.weiboAdapter = null;
			activity.weiboAdapter = new WeiboAdapter(activity,activity.weiboList);
			activity.weiboListView.setAdapter(activity.weiboAdapter);
			activity.weiboListView.onRefreshComplete(result == null
					|| result.isEmpty() ? false : true);
		} else {
			activity.weiboAdapter.notifyDataSetChanged();
			// 完成更多刷新
			activity.weiboListView.onMoreComplete(result == null
					|| result.isEmpty() ? false : true);
		}
		// 更新查询微博的页数
		activity.weiboPage++;
	}
	
	/**
	 * 还原微博页码
	 */
	public static int resetWeiboPage(SearchActivity activity){
		// Returns 1 so a caller can start a fresh query from the first page.
		activity.weiboPage = 1;
		return activity.weiboPage;
	}
	
	public static ArrayList setUserList(SearchActivity activity,ArrayList userList){
		activity.userList = userList;
		return activity.userList;
	}
	
	/**
	 * 搜索用户列表
	 */
	public static void searchUsers(SearchActivity activity) {
		// Sends the current userPage without advancing it; callers move the counter through
		// nextUserPage or resetUserPage.
		HashMap params = new HashMap();
		params.put("q", activity.keyword);
		params.put("page", "" + activity.userPage);
		params.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
		params.put("typeid", "");
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		VolleyTools.requestString(UrlConstants.URL_USER_SEARCH, params, new SearchActivityUserResponseListener(activity), new SearchActivityUserErrorListener(activity));
	}
	
	public static ArrayList getUserList(SearchActivity activity){
		return activity.userList;
	}
	
	public static UserAdapter getUserAdapter(SearchActivity activity){
		return activity.userAdapter;
	}
	
	public static UserAdapter setUserAdapter(SearchActivity activity,UserAdapter userAdapter){
		activity.userAdapter = userAdapter;
		return activity.userAdapter;
	}
	
	/**
	 * 查询微博
	 */
	public static void searchWeibo(SearchActivity activity) {
		HashMap params = new HashMap();
		// cuid falls back to 0 when there is no logged-in account.
		int userId = MainConstants.getAccount() == null ? 0 : MainConstants.getAccount().getUserId();
		params.put("q",activity.keyword);
		params.put("uid", "0");
		params.put("cuid", "" + userId);
		params.put("page", "" + activity.weiboPage);
		// Fixed 160 by 120 width and height parameters are sent with every microblog search.
		params.put("width", "160");
		params.put("height", "120");
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		params.put("count", "" + MainConstants.REQUEST_PAGE_SIZE);
		VolleyTools.loadJsonObject(UrlConstants.URL_STATUSES_SEARCH, params,
				new SearchMicroBlogResponseListener(activity),
				new SearchActivityWeiboErrorListener(activity));
	}
	
	public static int getWeiboPage(SearchActivity activity){
		return activity.weiboPage;
	}
	
	public static PullToRefreshListView getWeiboListView(SearchActivity activity){
		return activity.weiboListView;
	}
	
	public static int getUserPage(SearchActivity activity){
		return activity.userPage;
	}
	
	public static int resetUserPage(SearchActivity activity){
		activity.userPage = 1;
		return activity.userPage;
	}
	
	/**
	 * Post-increment: with userPage at 1 this returns 1 and leaves the counter at 2.
	 */
	public static int nextUserPage(SearchActivity activity){
		return activity.userPage++;
	}

	public static WeiboAdapter getWeiboAdapter(SearchActivity activity){
		return activity.weiboAdapter;
	}
	
	public static PullToRefreshListView getUserListView(SearchActivity activity){
		return activity.userListView;
	}
}
