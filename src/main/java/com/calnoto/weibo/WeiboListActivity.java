/*
 * Shows a paged list of microblog posts whose data source, adapter variant and bottom controls are
 * all chosen by the integer service key passed in the launch intent. onCreate reads the extras,
 * may show cached posts from the local DB, and starts the list's refresh last. The static loadData
 * builds a request URL from serviceKey and the current page and sends a Volley JSON request
 * answered by successListener and errorListener. showBlogList either replaces the list and
 * installs a new adapter (page 1) or appends and notifies, then advances page, so page always
 * holds the next page to fetch. The static accessors at the end expose the private list, page and
 * views to callers outside the instance.
 */
package com.calnoto.weibo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeiboListErrorListener;
import unnamed.WeiboListMoreListener;
import unnamed.WeiboListRefreshListener;
import unnamed.WeiboListResponseListener;
import unnamed.WeiboListScrollListener;

public class WeiboListActivity extends BaseActivity   {
	
	// 列表适配器
	private WeiboAdapter adapter;
	private ImageButton backButton;
	private Button loginButton;
	
	private RelativeLayout bottomLayout;
	
	private Button registerButton;
	private Button videoButton;
	
	// 页标题
	private TextView titleView;
	// 功能分类服务号
	private int serviceKey = 0;
	// 功能分类标签
	private String tag = "";

	// 最新信息列表
	private PullToRefreshListView listView;
	// 用户id
	private int userId;
	// 当前页码
	private int page = 1;
	// 微博列表
	private List blogs;
	// 为true时返回前设置RESULT_OK
	private boolean hasResult;
	// 请求地址
	private String url;
	// 搜索关键字
	private String searchKey = "";
    
	private TextView emptyView;
	/**
	 * Both listeners are built once, at field initialisation, with this activity, so every request
	 * loadData sends reports to the same two instances.
	 */
	private Response.Listener successListener = new WeiboListResponseListener(this);

	private Response.ErrorListener errorListener = new WeiboListErrorListener(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_list);
		
		// 返回按钮
		backButton = (ImageButton) findViewById(R.id.back_button_view);
		backButton.setOnClickListener(this);
		
		// 微博列表
		listView = (PullToRefreshListView) findViewById(R.id.weibo_list_view);
		listView.setOnScrollListener(new WeiboListScrollListener(this));
		
		// 列表标题
		titleView = (TextView) findViewById(R.id.list_title_tv);
		
		// 刷新监听
		listView.setOnRefreshListener(new WeiboListRefreshListener(this));
		
		// 加载监听
		listView.setOnMoreListener(new WeiboListMoreListener(this)); 
		
		emptyView = (TextView) findViewById(R.id.weibo_list_empty_view);
		emptyView.setVisibility(View.GONE);
		
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_button_rl);
		loginButton = (Button) findViewById(R.id.weibo_login_btn);
		registerButton =(Button) findViewById(R.id.weibo_register_btn);
		videoButton = (Button) findViewById(R.id.weibo_video_btn);
		
		Intent intent = getIntent();
		Bundle extras = null;
		if (intent != null) {
			extras = intent.getExtras();
			// A missing int extra reads as 0, which matches no case in loadData, so no request
			// would be sent for it.
			serviceKey = extras.getInt("service_key");
			userId = extras.getInt("userID");
			tag = extras.getString("tag");
			// url is only used by the 10158 case, as the base address to which query parameters
			// are appended.
			url = extras.getString("url");
		}
		
		// 设置标签
		titleView.setText(tag);
		
		// 初始化微博列表
		blogs = new ArrayList();

		// searchKey feeds the search cases 10039 and 10040 in loadData.
		searchKey = extras.getString("key");
		
		// For 10030 cached posts for the logged-in account's user id are shown at once, before any
		// network result arrives.
		if (serviceKey == 10030) {// 个人中心
			DB db = DB.getInstance(this);
			List tempList = db.getBlogList(MainConstants.getAccount().getUserId(), 1);
			if (tempList != null && !tempList.isEmpty()) {
				showBlogList(tempList);
			}
			// showBlogList has just advanced page to 2, so it is set back to 1 so that the coming
			// refresh replaces the cached posts instead of appending page 2.
			page = 1;
		} else if (serviceKey == 10176) {
			// For 10176 the back button is hidden and the bottom bar with login, register and
			// video buttons is shown; their clicks go to onClick.
			backButton.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.VISIBLE);
			loginButton.setOnClickListener(this);
			registerButton.setOnClickListener(this);
			videoButton.setOnClickListener(this);
			SharedPreferences sp = getSharedPreferences("nine_share_pre", Context.MODE_PRIVATE); 
		    String shareVideoUrl = sp.getString("shareVideoUrl", null); 
		    // Any stored shareVideoUrl value starts LoginActivity straight away with flag 0.
		    if (shareVideoUrl != null) {
		    	Intent tIntent = new Intent(this, LoginActivity.class);
			    Bundle bundle = new Bundle();
				bundle.putInt("flag", 0);
				tIntent.putExtras(bundle);
			    startActivity(tIntent);
		    }
		}

		// Done last so serviceKey, url, searchKey, tag and page are all set before the list's
		// refresh begins.
		listView.setRefresh();

	}

	// 显示博客列表
	private void showBlogList(List list){
		// 第一页时，清空微博列表
		if (page == 1) {
			// Page 1 means a fresh load: old posts are dropped so refreshed results replace the
			// list rather than extend it.
			blogs.clear();
		}
		blogs.addAll(list);
		
		if (page == 1) {
			// Playback held by the old adapter is stopped before that adapter is replaced below.
			onPauseNineshoot();
			adapter = null;
			// Adapter variant by key: 10032 and 10033 pass true, 10176 and 10030/10177 pass a name
			// string, every other key uses the plain constructor; e.g. 10034 gets new
			// WeiboAdapter(this, blogs).
			if (serviceKey == 10032 || serviceKey == 10033) {
				adapter = new WeiboAdapter(this, blogs, true);
			} else if (serviceKey == 10176) {
				adapter = new WeiboAdapter(this, blogs, "NineShootLoginRegister");
			} else if(serviceKey == 10030 || serviceKey == 10177) {
				adapter = new WeiboAdapter(this, blogs, "WeiboListActivity");
			} else { 
				adapter = new WeiboAdapter(this, blogs);
			}
			listView.setAdapter(adapter);
			// Reports whether this page brought any posts; an empty page passes false.
			listView.onRefreshComplete(list != null && !list.isEmpty());
		} else {
			// The adapter was built around the blogs list, so appending to it and notifying is
			// enough for later pages.
			adapter.notifyDataSetChanged();
			listView.onMoreComplete(list != null && !list.isEmpty()); 

		}
		// 禁掉底部更多
		if (serviceKey == 10176 || serviceKey == 10175) {
			LogUtil.e("footerVisible false");
			listView.footerVisible(false);
		}
		// Advanced after every shown page: after the first refresh page is 2, so the next loadData
		// asks for page 2.
		page++;

	}
    
	/** 加载数据 */
	public static void loadData(WeiboListActivity activity) {
		// Stays null for a service key no case handles, and then nothing is requested.
		String url = null;
		switch (activity.serviceKey) {
		// 个人中心
		case 10030:// 个人中心
		case 10031: //个人主页
			// 10030 and 10031 load the user timeline with feature 0 and trimUser 0.
			url = activity.buildUserTimelineUrl(0, 0);
			break;
		// 好友关注
		case 10032://好友关注
		case 10033: //好友关注， 兼容老版本
			// Uses the userId from the launch intent, not the logged-in account.
			url = UrlConstants.URL_FAVORITE_USER_TIMELINE + "?" +
					UrlConstants.userTimeline(
							activity.userId, activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token());
			break;
		// 最火微博
		case 10034: //最火微博
			url = UrlConstants.URL_STATUSES_REPOST_TOP + "?" +
					UrlConstants.statusesRepostTop(
							activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token() == null?"":MainConstants.getAccount().getAccess_token());
			break;
		// 最热评论
		case 10035://最热评论

			url = UrlConstants.URL_COMMENT_TOP + "?" +
					UrlConstants.commentTop(
							activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token() == null?"":MainConstants.getAccount().getAccess_token());
			break;
		// 最新视频
		case 10037://最新视频

			url = UrlConstants.URL_STATUSES_SHARE_VIDEO + "?" +
					UrlConstants.statusesShareVideo(
							activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token());
			break;
		// 涂鸦墙
		case 10038:// 涂鸦墙

			url = UrlConstants.URL_GRAFFITI_TIMELINE + "?" +
					UrlConstants.graffitiTimeline(
							activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token());
			break;
		// 最新微博
		case 10036://最新微博
			// maxId is the id of the last post already loaded, clamped to 0 if negative, and 0 for
			// an empty list; e.g. a last post with id -3 gives 0.
			int maxId = 0;
			if (activity.blogs != null && !activity.blogs.isEmpty()) {
				maxId = ((ArrayOfVMicroBlog)activity.blogs.get(activity.blogs.size() - 1)).getId();
				maxId = maxId < 0 ? 0 : maxId;
			}
			int countryId = 0;
			// countryId takes the account's user id only when it is positive, otherwise it stays
			// 0.
			if (MainConstants.getAccount() != null && MainConstants.getAccount().getUserId() > 0 ) {
				countryId = MainConstants.getAccount().getUserId();
			}

			url = UrlConstants.URL_STATUSES_PUBLIC_TIMELINE + "?" +
					UrlConstants.statusesPublicTimeline(
							maxId, countryId, activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token() == null?"":MainConstants.getAccount().getAccess_token());
			break;
		// 最新微吧
		case 10158:// 最新微吧
			// topicId is the last loaded post's id without clamping, or 0 when nothing is loaded
			// yet.
			int topicId = activity.blogs == null || activity.blogs.isEmpty() ?
					0 :
					((ArrayOfVMicroBlog)activity.blogs.get(activity.blogs.size() - 1)).getId();

			url = activity.url + "?tid=" + topicId + "&page=" + activity.page 
					+ "&count=" + MainConstants.REQUEST_PAGE_SIZE + "&"
					+ "api_key=" + "YOUR_API_KEY" + "&" 
					+ "access_token=" + MainConstants.getAccount().getAccess_token();
			break;
		// 搜索
		case 10039:// 搜索结果

			url = UrlConstants.URL_STATUSES_SEARCH + "?" +
					UrlConstants.statusesSearch(
							activity.searchKey, "0", activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token());
			break;
		case 10040:// 高级搜索

			// Missing uids extra or search key become empty strings before being placed in the
			// query.
			String userIds = "";
			if (activity.getIntent() != null) {
				userIds = activity.getIntent().getStringExtra("uids");
			}
			if (userIds == null) {
				userIds = "";
			}
			if (activity.searchKey == null) {
				activity.searchKey = "";
			}
			url = UrlConstants.URL_STATUSES_ADVANCED_SEARCH + "?" +
					UrlConstants.statusesAdvancedSearch(
							activity.searchKey, userIds, activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token());
			break;
		// 九秀首页
		case 10173:// 九秀首页

			url = UrlConstants.URL_STATUSES_TOP + "?" +
					UrlConstants.statusesTop(
							MainConstants.getAccount().getUserId(), activity.page, 
							MainConstants.REQUEST_PAGE_SIZE,
							MainConstants.getAccount().getAccess_token());
			break;
		// 九秀推荐
		case 10176:// 九秀推荐
			// 10176 and 10175 build the same URL and, unlike most cases, pass no access token.
			url = UrlConstants.URL_STATUSES_RECOMMEND_PAI + "?" +
					UrlConstants.statusesRecommendPai(
							MainConstants.getAccount().getUserId(), activity.page, 
							MainConstants.REQUEST_PAGE_SIZE);
			break;
		case 10175:// 九秀推荐
			url = UrlConstants.URL_STATUSES_RECOMMEND_PAI + "?" +
					UrlConstants.statusesRecommendPai(
							MainConstants.getAccount().getUserId(), activity.page, 
							MainConstants.REQUEST_PAGE_SIZE);
			break;
		// 直播
		case 10177: //直播
		case 10178: // 直播
			// These three pairs differ only in the feature argument (7, 2 or 4); all pass trimUser
			// 1.
			url = activity.buildUserTimelineUrl(7, 1);
			break;
		// 高清
		case 10179: //高清
		case 10180: // 高清
			url = activity.buildUserTimelineUrl(2, 1);
			break;
		// 精彩
		case 10181: //精彩
		case 10182: // 精彩
			url = activity.buildUserTimelineUrl(4, 1);
			break;
		}
		// Sent only when some case produced a URL.
		if (url != null)
			VolleyTools.loadJsonObject(url, activity.successListener, activity.errorListener);
	}
	
	/**
	 * Reads userId and page at call time, so the URL always reflects the page about to be fetched.
	 */
	private String buildUserTimelineUrl(
			int feature, int trimUser) {
		return UrlConstants.URL_STATUSES_USER_TIMELINE + "?" +
				UrlConstants.userTimeline(
						userId, page, MainConstants.REQUEST_PAGE_SIZE,
						feature, trimUser, MainConstants.getAccount().getAccess_token());
	}
	
	@Override
	public void onClick(View v) {
		// Sets RESULT_OK only when hasResult is true, and stops playback before finishing.
		if (v == backButton) {
			if (hasResult) {
				setResult(RESULT_OK);
			}
			onPauseNineshoot();
			
			finish();
		}else if (v == registerButton) {
			Intent intent = new Intent(this, LoginActivity.class);
			// Register opens LoginActivity with regist 1; login below opens it with flag 5.
			intent.putExtra("regist", 1);
			startActivity(intent);
		}  else if (v == loginButton) {
			Intent intent = new Intent(this, LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("flag", 5);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v == videoButton) {
			// Video recording opens only when getCPUInfo returns more than 6; otherwise a short
			// cpu_tip toast is shown.
			if (MiscUtils.getCPUInfo() > 6) {
				startActivity(new Intent(this, MediaVideoActivity.class));
			} else {
				Toast.makeText(this, R.string.cpu_tip, Toast.LENGTH_SHORT).show();
			}
		}
		
		
	}
	
	@Override
	public void onActivityResult(
			int requestCode, 
			int resultCode, 
			Intent data) {
		// Every result is forwarded to SinaSDK first; request code 118 additionally updates the
		// matching post in blogs through the current adapter.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		if (118 == requestCode) {
			UIUtils.setBlog(data, blogs, adapter, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPause() {
		// Playback is stopped whenever the activity leaves the foreground.
		onPauseNineshoot();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back button's result and playback handling but leaves finishing to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasResult) {
				setResult(RESULT_OK);
			}
			onPauseNineshoot();
		}
		return super.onKeyDown(keyCode, event);
	}
	public void onPauseNineshoot() {
		// adapter is null until the first page has been shown.
		if (adapter != null) {
			adapter.destoryPlay();
		}
	}

	// 供监听类访问

	public static PullToRefreshListView getListView(WeiboListActivity activity) {
		return activity.listView;
	}

	public static WeiboAdapter getAdapter(WeiboListActivity activity) {
		return activity.adapter;
	}

	public static TextView getEmptyView(WeiboListActivity activity) {
		return activity.emptyView;
	}

	public static int getPage(WeiboListActivity activity) {
		return activity.page;
	}

	/**
	 * Always sets page to 1 and returns that value.
	 */
	public static int resetPage(WeiboListActivity activity) {
		activity.page = 1;
		return 1;
	}

	public static int getServiceKey(WeiboListActivity activity) {
		return activity.serviceKey;
	}

	/**
	 * Replaces the list reference and returns the same list.
	 */
	public static List setBlogs(WeiboListActivity activity, List blogs) {
		activity.blogs = blogs;
		return blogs;
	}

	/**
	 * Gives outside callers access to the private showBlogList.
	 */
	public static void showList(WeiboListActivity activity, List list) {
		activity.showBlogList(list);
	}
}
