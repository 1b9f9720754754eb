/*
 * Shows the signed-in user's home timeline in a pull-to-refresh list, filled first from the local
 * database cache and then from follower-timeline requests sent through Volley. onCreate wires the
 * views and listener objects, asks for the new-friends count, and calls putData, which may start a
 * follower-group request before loadBlogs fills the list. The static accessors and setters let
 * listener objects built with this activity read and change its private paging, refresh and list
 * state. pageNumber, blogList, adapter, skipCache and groupRequesting are therefore shared between
 * this class and those callbacks. A broadcast receiver on FILTER_ACTION is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogSingleChoice;
import com.calnoto.weibo.myview.MyGallery;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeCircleRefreshListener;
import unnamed.HomeCircleGroupSelectedListener;
import unnamed.HomeCirclePopupDismissListener;
import unnamed.HomeCircleClosePopupClickListener;
import unnamed.VideoRecordClickListener;
import unnamed.HomeCircleSendBlogClickListener;
import unnamed.PopupActionClickListener;
import unnamed.CalnotoLiveClickListener;
import unnamed.HomeCircleVideoPickDialogListener;
import unnamed.HomeCircleMoreListener;
import unnamed.HomeCircleFollowerGroupListener;
import unnamed.HomeCircleScrollListener;
import unnamed.HomeCircleBlogListener;
import unnamed.HomeCircleBlogErrorListener;
import unnamed.HomeCircleTotalNumberListener;
import unnamed.HomeCircleRefreshReceiver;

public class HomeCircleFragment extends BaseActivity {
	private PullToRefreshListView blogListView;
	private List blogList;
	private WeiboAdapter adapter;
	private PopupWindow popupWindow;
	private List followerGroupList = null;
	private PreferencesUtils preferences;

	// ----------------弹出-----------------------
	private Button menuButton;

	private View popupView;
	private LinearLayout menuItemOne;
	private LinearLayout menuItemTwo;
	private LinearLayout menuItemThree;
	private LinearLayout menuItemFour;
	private RelativeLayout anchorLayout;
	private FrameLayout newFriendsLayout;
	/** 选取的视频 Uri */
	private Uri videoUri;

	/**
	 * Page to request next. It is reset to 1 on refresh and moved to 2 after a cached page is
	 * shown, so the following request counts as a next-page request.
	 */
	private int pageNumber = 1;
	private RelativeLayout headerView;
	private boolean headerAdded;

	// -----------------title--------------------
	public TextView tv_toptitle;
	public String groupName = "全部";
	public String videoSearchType;
	private MediaUtils mediaUtils;
	private int newFriendsCount;
	private TextView newFriendsCountView;
	private ImageView newFriendsIcon;
	private LinearLayout badgeLayout;
	private TextView badgeText;

	private List tempList;

	/**
	 * Action the refresh receiver is registered for in onCreate; broadcasts with it reach
	 * HomeCircleRefreshReceiver.
	 */
	public static final String FILTER_ACTION = "com.calnoto.homefragment";
	private HomeCircleRefreshReceiver receiver;

	private MyGallery gallery;

	public static int resetPageNumber(HomeCircleFragment fragment) {
		fragment.pageNumber = 1;
		return 1;
	}

	public static int setNewestBlogId(HomeCircleFragment fragment, int newestBlogId) {
		fragment.newestBlogId = newestBlogId;
		return newestBlogId;
	}

	public static WeiboAdapter setAdapter(HomeCircleFragment fragment, WeiboAdapter adapter) {
		fragment.adapter = adapter;
		return adapter;
	}

	public static List setBlogList(HomeCircleFragment fragment, List blogList) {
		fragment.blogList = blogList;
		return blogList;
	}

	public static boolean setLoadingMore(HomeCircleFragment fragment, boolean loadingMore) {
		fragment.loadingMore = loadingMore;
		return loadingMore;
	}

	public static int setNewFriendsCount(HomeCircleFragment fragment, int count) {
		fragment.newFriendsCount = count;
		return count;
	}

	public static List setFollowerGroupList(HomeCircleFragment fragment, List list) {
		fragment.followerGroupList = list;
		return list;
	}

	/**
	 * Makes the next loadBlogs call that gets past its early return ignore the database cache.
	 * That same call clears the flag again, because with the cache skipped the list stays empty.
	 */
	public static boolean markSkipCache(HomeCircleFragment fragment) {
		fragment.skipCache = true;
		return true;
	}

	public static boolean setRefreshing(HomeCircleFragment fragment, boolean refreshing) {
		fragment.refreshing = refreshing;
		return refreshing;
	}

	/** 请求关注的人的微博 */
	public static void requestFollowers(HomeCircleFragment fragment) {
		// Nothing is sent when the account's user id is 0. Past page 1 with blogs loaded, the last
		// blog's id is the cursor: with, say, 20 cached blogs pageNumber is 2, so page 2 is
		// requested with the 20th blog's id. Replies go to HomeCircleBlogListener and failures to
		// HomeCircleBlogErrorListener.
		if (MainConstants.getAccount().getUserId() != 0) {
			String params;
			if (fragment.pageNumber != 1 && fragment.blogList != null
					&& !fragment.blogList.isEmpty()) {
				// 翻页时带上当前最后一条微博的 id
				int lastId = ((ArrayOfVMicroBlog) fragment.blogList
						.get(fragment.blogList.size() - 1)).getId();
				params = UrlConstants.follower(MainConstants.getAccount()
						.getUserId(), 0, fragment.groupID, fragment.pageNumber,
						lastId, MainConstants.REQUEST_PAGE_SIZE, MainConstants
								.getAccount().getAccess_token());
			} else {
				params = UrlConstants.follower(MainConstants.getAccount()
						.getUserId(), 0, fragment.groupID, fragment.pageNumber,
						MainConstants.REQUEST_PAGE_SIZE, MainConstants
								.getAccount().getAccess_token());
			}
			VolleyTools.loadJsonObject(UrlConstants.URL_FOLLOWER + "?" + params,
					new HomeCircleBlogListener(fragment),
					new HomeCircleBlogErrorListener(fragment));
		}
	}

	public static void refreshNewFriendsCount(HomeCircleFragment fragment) {
		fragment.requestNewFriendsCount();
	}

	public static boolean isGroupRequesting(HomeCircleFragment fragment) {
		return fragment.groupRequesting;
	}

	public static PopupWindow getPopupWindow(HomeCircleFragment fragment) {
		return fragment.popupWindow;
	}

	public static PullToRefreshListView getListView(HomeCircleFragment fragment) {
		return fragment.blogListView;
	}

	public static WeiboAdapter getAdapter(HomeCircleFragment fragment) {
		return fragment.adapter;
	}

	public static boolean isLoadingMore(HomeCircleFragment fragment) {
		return fragment.loadingMore;
	}

	public static List getBlogList3(HomeCircleFragment fragment) {
		return fragment.blogList;
	}

	public static int getPageNumber(HomeCircleFragment fragment) {
		return fragment.pageNumber;
	}

	public static int getNewestBlogId(HomeCircleFragment fragment) {
		return fragment.newestBlogId;
	}

	/** 返回自增前的值 */
	public static int getAndIncrementUpdateCount(HomeCircleFragment fragment) {
		return fragment.updateCount++;
	}

	public static PreferencesUtils getPreferences(HomeCircleFragment fragment) {
		return fragment.preferences;
	}

	public static boolean isRefreshing(HomeCircleFragment fragment) {
		return fragment.refreshing;
	}

	public static int getUpdateCount(HomeCircleFragment fragment) {
		return fragment.updateCount;
	}

	public static TextView getBadgeText(HomeCircleFragment fragment) {
		return fragment.badgeText;
	}

	public static int resetUpdateCount(HomeCircleFragment fragment) {
		fragment.updateCount = 0;
		return 0;
	}

	public static int incrementPageNumber(HomeCircleFragment fragment) {
		return ++fragment.pageNumber;
	}

	public static int getNewFriendsCount(HomeCircleFragment fragment) {
		return fragment.newFriendsCount;
	}

	public static ImageView getNewFriendsIcon(HomeCircleFragment fragment) {
		return fragment.newFriendsIcon;
	}

	public static TextView getNewFriendsCountView(HomeCircleFragment fragment) {
		return fragment.newFriendsCountView;
	}

	/**
	 * Shows a single-choice dialog filled from R.array.video_manage; the chosen item is handled by
	 * HomeCircleVideoPickDialogListener.
	 */
	public static void showGroupChoiceDialog(HomeCircleFragment fragment) {
		DialogSingleChoice choice = new DialogSingleChoice(fragment);
		choice.setItems(R.array.video_manage, new HomeCircleVideoPickDialogListener(fragment));
		choice.show();
	}

	public static List getFollowerGroupList(HomeCircleFragment fragment) {
		return fragment.followerGroupList;
	}

	public static boolean clearGroupRequesting(HomeCircleFragment fragment) {
		fragment.groupRequesting = false;
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main);
		preferences = new PreferencesUtils(this);
		// --------------------------------------
		menuButton = (Button) findViewById(R.id.btn_top_left);
		menuButton.setOnClickListener(this);
		anchorLayout = (RelativeLayout) findViewById(R.id.lay_home);

		tv_toptitle = (TextView) findViewById(R.id.tv_top_title);
		tv_toptitle.setText(MainConstants.getAccount().getUserName());
		tv_toptitle.setOnClickListener(this);

		badgeLayout = (LinearLayout) findViewById(R.id.home_groupid_badgeLayout);
		badgeText = (TextView) findViewById(R.id.home_groupid_badgeText);
		badgeLayout.setVisibility(View.GONE);
		newFriendsIcon = (ImageView) findViewById(R.id.home_newfriends_icon);
		newFriendsCountView = (TextView) findViewById(R.id.tv_home_newfriendscount);
		newFriendsCountView.setOnClickListener(this);

		blogListView = (PullToRefreshListView) findViewById(R.id.home_blog_list);

		tempList = new ArrayList();
		newFriendsLayout = (FrameLayout) findViewById(R.id.home_lay_newfriends);
		newFriendsLayout.setOnClickListener(this);
		blogListView.setmGallery(gallery);
		// Refresh, load-more and scroll events go to listener objects that hold this activity and
		// change its state through the static accessors above.
		blogListView.setOnRefreshListener(new HomeCircleRefreshListener(this));
		blogListView.setOnMoreListener(new HomeCircleMoreListener(this));
		blogListView.setOnScrollListener(new HomeCircleScrollListener(this));

		// Two loads start here independently: the new-friends count, and the timeline through
		// putData.
		requestNewFriendsCount();
		putData();
		// The null check keeps this instance from registering the receiver twice; onDestroy
		// unregisters it.
		if (receiver == null) {
			receiver = new HomeCircleRefreshReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(HomeCircleFragment.FILTER_ACTION);
			registerReceiver(receiver, filter);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		// Playback in the adapter stops on every pause; adapter stays null until a page has been
		// shown.
		if (adapter != null) {
			adapter.destoryPlay();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Same playback stop as onPause, called by loadBlogs before the adapter is replaced; it does
	 * nothing before an adapter exists.
	 */
	public void onPuaseNineshoot() {
		if (adapter != null) {
			adapter.destoryPlay();
		}
	}

	/**
	 * Builds the query from UrlConstants.getNewFriendsCount and hands the string reply to
	 * HomeCircleTotalNumberListener; null is passed for the error listener.
	 */
	private void requestNewFriendsCount() {
		String params = UrlConstants.getNewFriendsCount();
		String url = UrlConstants.URL_NEW_FRIENDS_COUNT + "?" + params;
		VolleyTools.requestString(url, new HomeCircleTotalNumberListener(this),
				null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The count goes into the bundle before it is zeroed. MyFriendsActivity therefore receives
		// the old value, e.g. 3, while this screen drops to 0 and an empty label.
		case R.id.home_lay_newfriends:
			newFriendsCountView.setVisibility(View.GONE);
			newFriendsIcon.setBackgroundResource(R.drawable.friends_newfriends);
			Intent intent = new Intent(this, MyFriendsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("service_key", 10060);
			bundle.putInt("from", 4);
			bundle.putInt("newFriendsCount", newFriendsCount);
			intent.putExtras(bundle);
			this.startActivity(intent);
			newFriendsCount = 0;
			newFriendsCountView.setText("");
			break;
		// Toggles the menu. A visible popup is closed, which also rotates the button back.
		// Otherwise the button turns to -45 degrees and a fresh popup view is inflated, replacing
		// popupWindow and the four menu item fields each time.
		case R.id.btn_top_left:
			if (popupWindow != null && popupWindow.isShowing()) {
				closeBtnPopupWindow();
			} else {
				negative();
				popupView = LayoutInflater.from(this).inflate(
						R.layout.windowpopup, null);
				menuItemOne = (LinearLayout) popupView
						.findViewById(R.id.menu_item1);
				menuItemTwo = (LinearLayout) popupView
						.findViewById(R.id.menu_item2);
				menuItemThree = (LinearLayout) popupView
						.findViewById(R.id.menu_item3);
				menuItemFour = (LinearLayout) popupView
						.findViewById(R.id.menu_item4);
				LinearLayout linearLayout1 = (LinearLayout) popupView
						.findViewById(R.id.menu_ui_layout1);
				linearLayout1.setVisibility(View.GONE);
				LinearLayout linearLayout2 = (LinearLayout) popupView
						.findViewById(R.id.menu_ui_layout2);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.TOP;
				linearLayout2.setLayoutParams(layoutParams);

				popupWindow = new PopupWindow(popupView,
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
						true);
				// The background drawable lets the focusable popup be dismissed by outside touches
				// and the back key. Every dismissal reaches HomeCirclePopupDismissListener.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAsDropDown(anchorLayout);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
				popupWindow.setTouchable(true);
				popupWindow.setOnDismissListener(new HomeCirclePopupDismissListener(this));
				popupView.setOnClickListener(new HomeCircleClosePopupClickListener(this));
				menuItemOne
						.setOnClickListener(new VideoRecordClickListener(this));
				menuItemTwo.setOnClickListener(new HomeCircleSendBlogClickListener(
						this));
				menuItemThree
						.setOnClickListener(new PopupActionClickListener(this));
				menuItemFour
						.setOnClickListener(new CalnotoLiveClickListener(this));
			}
			break;
		// Groups are reread from the database on every title click. If none are stored and no
		// request is in flight, one is started, but the popup still opens at once with the
		// possibly null list and the current groupID.
		case R.id.tv_top_title:
			followerGroupList = DB.getInstance(this).getFollowerGroup();
			if (followerGroupList == null && groupRequesting == false) {
				// 获取分组
				addGetuserfollowerGroupService();
			}
			mediaUtils = new MediaUtils(this);
			mediaUtils.showPopupWindowGroup(followerGroupList, groupID,
					tv_toptitle);
			mediaUtils
					.setGroupSelectListener(new HomeCircleGroupSelectedListener(this));
			break;
		}
	}

	/**
	 * 刷新
	 */
	public void requestGroup() {
		// Clearing blogList first is what lets loadBlogs pass its early return, which skips
		// loading whenever the list already holds blogs.
		blogList = null;
		loadBlogs(true);
	}

	// ---------------------------------------------------

	/**
	 * 关闭弹出窗口
	 */
	public void closeBtnPopupWindow() {
		positive();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/** 按钮正旋转动画 */
	public void positive() {
		// positive and negative are mirror images: 500 ms linear turns between 0 and -45 degrees
		// around the button centre. fillAfter keeps the end angle, so the button stays turned
		// while the popup is open.
		Animation rotate = new RotateAnimation(-45f, 0f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		rotate.setInterpolator(lir);
		rotate.setDuration(500);
		rotate.setFillAfter(true);
		menuButton.startAnimation(rotate);
	}

	/** 按钮反向旋转动画 */
	public void negative() {
		Animation rotate = new RotateAnimation(0f, -45f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		LinearInterpolator lir = new LinearInterpolator();
		rotate.setInterpolator(lir);
		rotate.setDuration(500);
		rotate.setFillAfter(true);
		menuButton.startAnimation(rotate);
	}

	/**
	 * Offline, the list header is removed if it was added, and the follower groups come from the
	 * database. Online, followerGroupList keeps its value. Either way a group request starts only
	 * when it is still null and none is in flight.
	 */
	public void putData() {
		// 无网时
		if (NetUtil.hasNetWork(this) == false) {
			if (headerAdded == true) {
				blogListView.removeHeaderView(headerView);
				headerAdded = false;
			}
			followerGroupList = DB.getInstance(this).getFollowerGroup();
		}
		if (followerGroupList == null && groupRequesting == false) {
			addGetuserfollowerGroupService();
		}
		loadBlogs(false);
	}

	private boolean refreshing = false;
	private int newestBlogId = 0;

	/**
	 * Returns at once when the list already holds blogs. A refresh stops playback, drops the
	 * adapter and restarts at page 1. On page 1 without skipCache, cached blogs for this user and
	 * groupID are shown at once and pageNumber moves to 2. For group 0 the first cached id is also
	 * stored as newestBlogId under "newestBlogId" plus the user id. Each call past the early
	 * return ends with exactly one setRefresh: from the cache branch if it filled the list,
	 * otherwise from the final branch, which also clears skipCache.
	 */
	private void loadBlogs(boolean refresh) {
		if (blogList != null && blogList.size() > 0) {
			return;
		}
		blogList = new ArrayList();
		if (refresh) {
			onPuaseNineshoot();
			adapter = null;
			blogList = null;
			blogList = new ArrayList();
			pageNumber = 1;
		}
		if (!skipCache && pageNumber == 1) {
			List tmp = DB.getInstance(this).getBlogList(
					MainConstants.getAccount().getUserId(), groupID);
			if (tmp != null && tmp.size() > 0) {
				if (groupID == 0) {
					newestBlogId = ((ArrayOfVMicroBlog) tmp.get(0)).getId();
					preferences.putLong("newestBlogId"
							+ MainConstants.getAccount().getUserId(),
							newestBlogId);
				}
				blogList = new ArrayList();
				blogList.addAll(tmp);
				onPuaseNineshoot();
				pageNumber++;
				adapter = new WeiboAdapter(this, blogList, "HomeCircleFragment");
				blogListView.setAdapter(adapter);
				blogListView.setMainVisibleItemListener(adapter);

				blogListView.setSelection(1);
				blogListView
						.onRefreshComplete(tmp == null || tmp.isEmpty() ? false
								: true);
				blogListView.setRefresh();
			}
		}
		if (blogList == null || blogList.size() <= 0) {
			if (skipCache) {
				skipCache = false;
			}
			blogListView.setRefresh();
		}
	}

	private int updateCount = 0;
	private boolean loadingMore = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to SinaSDK first, so authorization callbacks are handled whatever the
		// request code.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		if (118 == requestCode) {
			UIUtils.setBlog(data, blogList, adapter, this);
		} else if (107 == requestCode) {
			addGetuserfollowerGroupService();
		} else if (143 == requestCode) {
			// A blog returned under "newblog" gets the current account's user, name and
			// certification and is inserted at the top. Its id becomes newestBlogId under the same
			// preference key loadBlogs uses. Nothing is inserted when blogList is null.
			if (resultCode == RESULT_OK && data != null) {
				ArrayOfVMicroBlog microBlog = (ArrayOfVMicroBlog) data
						.getSerializableExtra("newblog");
				if (blogList != null) {
					microBlog.setUser(MainConstants.getAccount().getUser());
					microBlog.setUserName(microBlog.getUser().getUserName());
					microBlog.setUserCert(microBlog.getUser().getUserCert());
					blogList.add(0, microBlog);
					newestBlogId = ((ArrayOfVMicroBlog) blogList.get(0))
							.getId();
					preferences.putLong("newestBlogId"
							+ MainConstants.getAccount().getUserId(),
							newestBlogId);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		} else if (4 == requestCode) {
			if (data == null) {
				LogUtil.i("HomeFragment-tag", "xiaoshi data == null CLICK_MEDIA_VIDEO");
				return;
			}
			if (resultCode == RESULT_CANCELED) {
				LogUtil.i("HomeFragment-tag", "xiaoshi RESULT_CANCELED CLICK_MEDIA_VIDEO");
			}
			// The picked video's Uri is turned into a file path; UploadVideoActivity opens only
			// when a path is found.
			videoUri = data.getData();
			MediaUtils utils = new MediaUtils(this);
			String path = utils.getAbsoluteImagePath(videoUri);
			if (path != null) {
				Intent intent = new Intent(this, UploadVideoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("path", path);
				intent.putExtras(bundle);
				this.startActivity(intent);
			}
		}
	}

	private boolean skipCache = false;
	/**
	 * Sent with every follower and cache request. Only group 0 updates the stored newestBlogId
	 * when cached blogs are shown.
	 */
	public int groupID = 0;
	private Animation animation = null;
	private Animation reverseAnimation = null;

	/** 获取添加好友分组 */
	private boolean groupRequesting = false;

	/**
	 * The flag is set before sending. It is cleared through clearGroupRequesting or by an error,
	 * which stops putData and the title click from sending duplicate requests.
	 */
	public void addGetuserfollowerGroupService() {
		groupRequesting = true;
		String params = UrlConstants.FollowerGroup(MainConstants.getAccount()
				.getUserId(), MainConstants.getAccount().getAccess_token());
		String url = UrlConstants.URL_FRIENDSHIPS_GROUPS + "?" + params;
		VolleyTools.loadJsonObject(url,
				new HomeCircleFollowerGroupListener(this), new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error, Request request) {
						groupRequesting = false;
					}
				});
	}

	/**
	 * Dismisses the group popup opened from the title only when getPopMedia returns true.
	 * mediaUtils is null until the title has been clicked once.
	 */
	public void closePopupWindow() {
		if (mediaUtils != null && mediaUtils.getPopMedia()) {
			mediaUtils.dismissPopMedia();
		}
	}
}
