/*
 * Runs the signed-in user's profile screen: a header with name, avatar, counts and background
 * image sits above one paged list, whose content switches among four tabs (two blog-timeline
 * filters, a live video timeline and favorites). Startup draws the cached account user and page 1
 * of locally stored blogs, then sends Volley requests for the profile and for the current tab's
 * first page. Responses go to listener objects given this activity, and the public static
 * accessors expose the private state that code outside the class needs. pageNumber and livePage
 * count pages; appendBlogs and updateVideoList merge each batch into the shared list view and swap
 * adapters between tabs. Dragging down at the top of the list stretches the header, and a popup
 * lets the user upload a new background from the camera or the gallery.
 */
package com.calnoto.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DrawableCenterTextView;
import com.calnoto.weibo.myview.MarqueeTextView;
import com.calnoto.weibo.myview.MyListView;
import com.calnoto.weibo.myview.RoundedImageView;
import com.calnoto.weibo.myview.UIRunnable;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.FileUtils;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MiscUtils;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.ScrollFinishedListener;
import unnamed.BlogListResponseListener;
import unnamed.BlogListErrorListener;
import unnamed.CameraClickListener;
import unnamed.CloseClickListener;
import unnamed.GalleryClickListener;
import unnamed.ProfilePopupDismissListener;
import unnamed.ProfileScrollListener;
import unnamed.ProfileUserInfoResponseListener;
import unnamed.UserInfoErrorListener;
import unnamed.ProfileBlogsListener;
import unnamed.ProfileBlogsErrorListener;
import unnamed.ProfileMoreBlogsListener;
import unnamed.ProfileMoreBlogsErrorListener;
import unnamed.UserCacheUpdateThread;
import unnamed.ProfileRefreshReceiver;

/**
 * 用户中心应用首界面
 */

public class MyProfileFragment extends BaseActivity implements View.OnClickListener {

	/**
	 * Largest extra downward offset, in pixels, that a drag can add to the background image.
	 * onCreate sets it to 45dp converted to pixels, so on a density-2 screen it is 90.
	 */
	private static int maxHeadStretch = 0;
	public static int[] newMsg = new int[6];

	private LinearLayout headerView;

	// 正文列表
	private MyListView blogListView;
	private RelativeLayout listEmptyLayout;

	/**
	 * Holds blogListView and the empty-state layout; onCreate inserts it at index 0 of
	 * rootContainer.
	 */
	private RelativeLayout listRootLayout;
	/**
	 * Top of userHeadBg when a touch begins. A release scrolls the background back to this
	 * position.
	 */
	private int bgTopStart;

	private LinearLayout hiddenPanel;
	private ArrayOfVUser userInfo;
	/**
	 * Top of rootContainer when a touch begins; move events offset from it.
	 */
	private int frontTopStart;
	/**
	 * Set during a drag once the finger has moved further down than on the previous move event,
	 * and cleared on down, up and cancel.
	 */
	private boolean scrolledFlag;
	public ImageView userHeadBg;

	private TextView fansCountText, followingCountText;
	private DrawableCenterTextView editProfileButton, actionButton;
	private List blogItems;
	/**
	 * Current drag in pixels, measured from the ACTION_DOWN point; positive means the finger moved
	 * down.
	 */
	private float dragDistance;
	private WeiboAdapter blogAdapter;
	private ImageView closeButton, verifyIcon;
	private RoundedImageView avatarView;
	private String[] tabTitles;
	private LinearLayout tabContainer;
	/**
	 * Scroller for rootContainer; onCreate attaches a ScrollFinishedListener to it.
	 * dispatchTouchEvent only handles drags while this scroller or bgScrollRunnable reports it is
	 * finished.
	 */
	private UIRunnable frontScrollRunnable;
	/**
	 * userInfoLoading is true from refreshMyProfile until cleared from outside the class;
	 * blogLoading is set by refreshMyBlog. The edit button does nothing while either is true.
	 */
	private boolean userInfoLoading, blogLoading;
	private TextView sendBlogEntry;
	/**
	 * Guards the footer against a second load while one page is in flight. appendBlogs clears it.
	 */
	private boolean loadingMore;
	private boolean dataLoaded;// 是否完成数据加载
	private Request blogRequest, userShowRequest, favoriteRequest;
	/**
	 * Next blog or favorites page to request, 1-based. appendBlogs increments it after each batch,
	 * and a batch on page 1 replaces the list instead of appending.
	 */
	private int pageNumber = 1;
	private String[] typeLabels = { "微博", "9秒拍", "微直播"};
	private String cachedStrings[] = new String[10];
	private LinearLayout footerLoadMoreView;
	private TextView footerLoadingText;
	private LinearLayout[] tabLayouts = new LinearLayout[4];
	private ImageView tabMarkBackground, tabMarkFirst, tabMarkSecond,
			tabMarkThird, tabMarkFourth;
	/**
	 * 0 and 1 are blog timelines with different attachment filters, 2 is the live video timeline
	 * and 3 is favorites.
	 */
	private int currentTab = 0;// 当前tab
	private PopupWindow bgPopupWindow;// 设置背景弹出框

	private ProgressBar loadingProgress;// 正在加载提示
	private boolean hasLocalBlogs;// 是否有本地微博信息

	/**
	 * Read in onCreate from preferences, with a key made of the user id followed by "userBgIndex"
	 * and a default of 0.
	 */
	private int userBgIndex;// 背景位置
	private PreferencesUtils prefs;

	// 下拉头部时的起始和当前触点
	float dragStartY, dragCurrentY;

	private Uri cameraPhotoUri;// 拍照上传的背景图的地址
	private Uri galleryPhotoUri;// 图片地址

	private File cameraPhotoFile;// 拍照上传的图片
	private File galleryPhotoFile;// 二次裁剪的图片

	private BigpicVideoAdapter videoAdapter;// 大图微直播适配器

	private ProfileRefreshReceiver sendSuccessReceiver;// 广播监听接收器
	public TextView m_TV_renzheng; // 认证信息

	private UIRunnable bgScrollRunnable;
	private MarqueeTextView nameText;

	private ImageView genderIcon;

	private RelativeLayout bgPickLayout;

	/**
	 * 直播相关的变量
	 */
	private int livePage = 1;
	/**
	 * List behind videoAdapter. onCreate creates it empty, and code outside the class reads it
	 * through getVideoItems.
	 */
	private List videoItems = null;

	/**
	 * These static accessors take the activity as an argument and read or set its private fields,
	 * for callers outside the class that hold the instance.
	 */
	public static Uri getGalleryUri(MyProfileFragment c) {
		return c.galleryPhotoUri;
	}

	public static int getGalleryRequestCode(MyProfileFragment c) {
		return c.requestGallery;
	}

	public static float getDragDistance(MyProfileFragment c) {
		return c.dragDistance;
	}

	public static ArrayOfVUser setUserInfo(MyProfileFragment c,
			ArrayOfVUser userInfo) {
		c.userInfo = userInfo;
		return c.userInfo;
	}

	public static void appendBlogItems(MyProfileFragment c, List blogs) {
		c.appendBlogs(blogs);
	}

	/**
	 * Merges one page of live videos. A non-empty batch replaces the list when the livePage
	 * argument is 1 and is appended otherwise. The adapter choice uses the activity's own livePage
	 * instead: at 1 a new BigpicVideoAdapter is built and set on the list view, and otherwise the
	 * existing one is notified. An empty batch leaves the list unchanged but still goes through
	 * the adapter step.
	 */
	public static void updateVideoList(MyProfileFragment c, List videoList,
			List arrVideoList, ListView myListView, int livePage) {
		if (arrVideoList.size() > 0) {
			if (livePage == 1) {
				// Removing a list from itself empties it, the same as clear().
				videoList.removeAll(videoList);
			}
			videoList.addAll(arrVideoList);
			LogUtil.e("" + arrVideoList.size());
		}
		// 数据设置到Adapter
		if (c.livePage == 1) {
			c.videoAdapter = new BigpicVideoAdapter(c, videoList, 10082);
			myListView.setAdapter(c.videoAdapter);
		} else {
			c.videoAdapter.notifyDataSetChanged();
		}
	}

	public static boolean setLoadingMore(MyProfileFragment c, boolean b) {
		c.loadingMore = b;
		return c.loadingMore;
	}

	public static void loadBlogPage(MyProfileFragment c, int userId) {
		c.loadBlogTimeline(userId);
	}

	public static boolean isBlogLoading(MyProfileFragment c) {
		return c.blogLoading;
	}

	public static void loadFavoritePage(MyProfileFragment c, int userId) {
		c.loadFavoriteTimeline(userId);
	}

	public static boolean isUserInfoLoading(MyProfileFragment c) {
		return c.userInfoLoading;
	}

	public static float resetDragDistance(MyProfileFragment c) {
		c.dragDistance = 0;
		return c.dragDistance;
	}

	public static ProgressBar getLoadingProgress(MyProfileFragment c) {
		return c.loadingProgress;
	}

	public static boolean clearUserInfoLoading(MyProfileFragment c) {
		c.userInfoLoading = false;
		return c.userInfoLoading;
	}

	public static boolean clearBlogLoading(MyProfileFragment c) {
		c.blogLoading = false;
		return c.blogLoading;
	}

	public static boolean isLoadingMore(MyProfileFragment c) {
		return c.loadingMore;
	}

	public static boolean isDataLoaded(MyProfileFragment c) {
		return c.dataLoaded;
	}

	public static TextView getFootLoadingText(MyProfileFragment c) {
		return c.footerLoadingText;
	}

	public static int getCurrentTab(MyProfileFragment c) {
		return c.currentTab;
	}

	public static int getLivePage(MyProfileFragment c) {
		return c.livePage;
	}

	public static void loadLiveTimelinePage(MyProfileFragment c) {
		c.loadLiveTimeline();
	}

	public static ArrayOfVUser getUserInfo(MyProfileFragment c) {
		return c.userInfo;
	}

	public static MyListView getBlogListView(MyProfileFragment c) {
		return c.blogListView;
	}

	public static ImageView getCloseButton(MyProfileFragment c) {
		return c.closeButton;
	}

	public static WeiboAdapter getBlogAdapter(MyProfileFragment c) {
		return c.blogAdapter;
	}

	public static int getPageNumber(MyProfileFragment c) {
		return c.pageNumber;
	}

	public static boolean markDataLoaded(MyProfileFragment c) {
		c.dataLoaded = true;
		return c.dataLoaded;
	}

	public static RelativeLayout getEmptyLayout(MyProfileFragment c) {
		return c.listEmptyLayout;
	}

	public static boolean markHasLocalBlogs(MyProfileFragment c) {
		c.hasLocalBlogs = true;
		return c.hasLocalBlogs;
	}

	// 微直播
	public static List getVideoItems(MyProfileFragment c) {
		return c.videoItems;
	}

	/**
	 * Post-increment: returns the page just used and advances the counter, so a call at livePage 1
	 * returns 1 and leaves 2.
	 */
	public static int nextLivePage(MyProfileFragment c) {
		return c.livePage++;
	}

	public static Uri getCameraUri(MyProfileFragment c) {
		return c.cameraPhotoUri;
	}

	public static int getCameraRequestCode(MyProfileFragment c) {
		return c.requestCamera;
	}

	/**
	 * Safe to call when no popup was ever created or it is already closed.
	 */
	public static void dismissBgPopup(MyProfileFragment c) {
		if (c.bgPopupWindow != null && c.bgPopupWindow.isShowing()) {
			c.bgPopupWindow.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without external storage the files go to the app's cache folder.
		File root = FileUtils.isExitsSD() ? new File(Environment.getExternalStorageDirectory(),
				"/background_upload") : getCacheDir();
		// mkdirs also creates any missing parent directories.
		if (!root.exists()) {
			root.mkdirs();
		}

		cameraPhotoFile = new File(root, "upload.jpeg");
		galleryPhotoFile = new File(root, "upload_gallery.jpeg");

		if (!cameraPhotoFile.exists()) {
			try {
				cameraPhotoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (!galleryPhotoFile.exists()) {
			try {
				galleryPhotoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		cameraPhotoUri = Uri.fromFile(cameraPhotoFile);
		galleryPhotoUri = Uri.fromFile(galleryPhotoFile);

		// A 45dp cap on background stretch, stored as pixels.
		maxHeadStretch = (int) (45.0f * UIUtils.getDensity());
		this.setContentView(R.layout.myprofile_layout);

		// Seeds the header from the cached account user before any network data arrives.
		userInfo = MainConstants.getAccount().getUser();

		/* 本地缓存数据 */
		/* 背景用户中心存储的索引 */
		prefs = new PreferencesUtils(MyProfileFragment.this);
		userBgIndex = prefs.getInt(MainConstants.getAccount().getUserId()
				+ "userBgIndex", 0);

		frontScrollRunnable = new UIRunnable(this);
		bgScrollRunnable = new UIRunnable(this);
		footerLoadMoreView = (LinearLayout) getLayoutInflater().inflate(
				R.layout.listview_footer_layout, null);
		footerLoadingText = (TextView) footerLoadMoreView
				.findViewById(R.id.loadtext);
		listRootLayout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.myprofile_blog_list_layout, null);
		blogListView = (MyListView) listRootLayout
				.findViewById(R.id.listtimeline);
		// A cache color hint of 0 is transparent, so the list background shows through while
		// scrolling.
		blogListView.setCacheColorHint(0);
		// 去掉滑动选中条
		blogListView.setSelector(R.drawable.activity_bg);
		blogListView.setDividerHeight(0);
		blogListView.setFastScrollEnabled(false);
		blogListView.setScrollingCacheEnabled(true);
		// setOverScrollMode needs API level 9, so older platforms skip it.
		if (Build.VERSION.SDK_INT > 8) {
			blogListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		listEmptyLayout = (RelativeLayout) listRootLayout
				.findViewById(R.id.relativeLayoutEmpty);
		OnScrollListener onScrollListener = new ProfileScrollListener(
				MyProfileFragment.this);
		blogListView.setOnScrollListener(onScrollListener);
		rootContainer = (FrameLayout) this.findViewById(R.id.profile);
		userHeadBg = (ImageView) this.findViewById(R.id.userHeadBg);
		userHeadBg.setOnClickListener(MyProfileFragment.this);
		closeButton = (ImageView) this.findViewById(R.id.closeButton);
		closeButton.setOnClickListener(MyProfileFragment.this);
		headerView = (LinearLayout) ((LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.myprofile_upper_layout, null);

		loadingProgress = (ProgressBar) this.findViewById(R.id.profilenextload);

		avatarView = (RoundedImageView) headerView.findViewById(R.id.userHead);
		avatarView.setOnClickListener(this);
		verifyIcon = (ImageView) headerView.findViewById(R.id.caV);
		bgPickLayout = (RelativeLayout) headerView
				.findViewById(R.id.bgPickLayout);
		nameText = (MarqueeTextView) headerView.findViewById(R.id.userName);
		genderIcon = (ImageView) headerView.findViewById(R.id.genderIcon);
		m_TV_renzheng = (TextView) headerView.findViewById(R.id.tv_renzheng);
		m_TV_renzheng.setOnClickListener(this);
		bgPickLayout.setOnClickListener(this);
		userHeadBg.setOnClickListener(this);
		followingCountText = (TextView) headerView
				.findViewById(R.id.userFollowCount);
		fansCountText = (TextView) headerView.findViewById(R.id.userFansCount);
		followingCountText.setOnClickListener(this);
		fansCountText.setOnClickListener(this);

		editProfileButton = (DrawableCenterTextView) headerView
				.findViewById(R.id.profileEditButton);
		hiddenPanel = (LinearLayout) headerView
				.findViewById(R.id.hiddenFunctionPanel);
		hiddenPanel.setVisibility(View.GONE);

		editProfileButton.setVisibility(View.VISIBLE);
		editProfileButton.setOnClickListener(this);
		actionButton = (DrawableCenterTextView) headerView
				.findViewById(R.id.profileActionButton);
		actionButton.setOnClickListener(this);
		tabContainer = (LinearLayout) headerView
				.findViewById(R.id.profileTabsLayout);
		tabTitles = this.getResources().getStringArray(R.array.profile_titles);
		tabLayouts[0] = (LinearLayout) headerView
				.findViewById(R.id.profileTabsLayoutFirst);
		tabLayouts[1] = (LinearLayout) headerView
				.findViewById(R.id.profileTabsLayoutSecond);

		tabLayouts[2] = (LinearLayout) headerView
				.findViewById(R.id.profileTabsLayoutThird);
		tabLayouts[3] = (LinearLayout) headerView
				.findViewById(R.id.profileTabsLayoutFourth);
		tabLayouts[0].setOnClickListener(MyProfileFragment.this);
		tabLayouts[1].setOnClickListener(MyProfileFragment.this);
		tabLayouts[2].setOnClickListener(MyProfileFragment.this);
		tabLayouts[3].setOnClickListener(MyProfileFragment.this);

		tabMarkBackground = (ImageView) headerView
				.findViewById(R.id.profileTabsBg);
		tabMarkFirst = (ImageView) headerView
				.findViewById(R.id.profileTabsMarkFirst);
		tabMarkSecond = (ImageView) headerView
				.findViewById(R.id.profileTabsMarkSecond);
		tabMarkThird = (ImageView) headerView
				.findViewById(R.id.profileTabsMarkThird);
		tabMarkFourth = (ImageView) headerView
				.findViewById(R.id.profileTabsMarkFourth);
		((TextView) tabLayouts[0].getChildAt(0)).setTextColor(getResources()
				.getColor(R.color.all_black));
		videoItems = new ArrayList();

		footerLoadMoreView.setOnClickListener(this);
		// The header is added as a non-selectable item, so it scrolls with the list but never
		// takes a click highlight. Header and footer must be added before setAdapter runs in
		// appendBlogs.
		blogListView.addHeaderView(headerView, null, false);
		// 加入到listview的尾部
		blogListView.addFooterView(footerLoadMoreView);
		blogItems = new ArrayList();// listview的数据

		// Must run after the list, header views and prefs are set up, because it fills the header
		// and may append cached blogs.
		initLocalCache();// 初始化本地数据

		// Index 0 places the list beneath every other child of the profile frame, so views
		// declared in the layout draw on top of it.
		rootContainer.addView(listRootLayout, 0);
		frontScrollRunnable
				.setOnScrollFinishListener(new ScrollFinishedListener(
						MyProfileFragment.this));// 设置监听事件
		// Runs after initLocalCache, which reset pageNumber to 2 if cached blogs were shown.
		// refreshMyBlog sets it back to 1, so the server's first page replaces those cached items
		// rather than following them.
		refreshMyBlog(userInfo.getUserID());
	}

	@Override
	protected void onStart() {
		// 注册背景和头像上传成功广播
		if (sendSuccessReceiver != null) {
			unregisterReceiver(sendSuccessReceiver);
		}
		sendSuccessReceiver = new ProfileRefreshReceiver(this, (byte) 0);
		IntentFilter sendSuccessFilter = new IntentFilter();
		sendSuccessFilter.addAction("send.success.background");
		sendSuccessFilter.addAction("send.success.headpic");
		registerReceiver(sendSuccessReceiver, sendSuccessFilter);

		super.onStart();
	}

	@Override
	public void onClick(View v) {
		// Any click first stops video playback in the blog adapter.
		onPauseNineshoot();
		if (v == bgPickLayout) {
			// 修改背景图片信息
			showMyBgPopu();

		} else if (v == avatarView) {
			// 点击大头像浏览
			Intent intent = new Intent();
			intent.setClass(MyProfileFragment.this, MultipleScrollPicture.class);
			intent.putExtra("flag", "single");
			intent.putExtra("imageUrl", MiscUtils
					.convertPicURLDimensions3(userInfo.getUserPicUrl()));
			startActivity(intent);
		} else if (v == sendBlogEntry) {

			startActivity(new Intent(this, SendBlogActivity.class));
		} else if (v == editProfileButton) {
			// 若是没有加载完成微博不做修改用户信息的处理
			if (!blogLoading && !userInfoLoading) {
				Intent i = new Intent(MyProfileFragment.this,
						EditorUserActivity.class);
				i.putExtra("user", MainConstants.getAccount().getUser());
				i.putExtra("flag", "2");
				i.putExtra("from", "MyProfileActivity");
				// Request code 9. onActivityResult reloads the profile when the editor returns
				// result code 9.
				startActivityForResult(i, 9);
			}

		} else if (v == footerLoadMoreView) {
			// Loads nothing once the last page has been reached or a load is already running.
			// Setting loadingMore here blocks repeat taps until appendBlogs clears it. Every tab
			// but 2 goes to loadBlogTimeline.
			if (!dataLoaded && !loadingMore) {
				loadingMore = true;
				footerLoadingText.setText("加载中...");

				if (currentTab == 2) {
					loadLiveTimeline();
				} else {
					loadBlogTimeline(userInfo.getUserID());
				}
			}
		} else if (v == tabLayouts[0]) {

			// Each tab branch resets paging, cancels pending list requests, recolors the labels of
			// tabs 0 to 2 and shows exactly one of the four marker images before loading.
			currentTab = 0;
			resetTabState();

			cancelRequests();

			((TextView) tabLayouts[0].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_black));
			((TextView) tabLayouts[1].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));

			((TextView) tabLayouts[2].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			tabMarkBackground.setBackgroundResource(R.drawable.button_push_left);
			tabMarkFirst.setVisibility(View.VISIBLE);
			tabMarkSecond.setVisibility(View.INVISIBLE);
			tabMarkThird.setVisibility(View.INVISIBLE);
			tabMarkFourth.setVisibility(View.INVISIBLE);
			// refreshMyBlog sets blogLoading and page 1 again; tabs 2 and 3 call their loaders
			// directly, so blogLoading stays false there.
			refreshMyBlog(userInfo.getUserId());

		} else if (v == tabLayouts[1]) {

			currentTab = 1;
			resetTabState();

			cancelRequests();

			((TextView) tabLayouts[1].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_black));
			((TextView) tabLayouts[2].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			((TextView) tabLayouts[0].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			tabMarkBackground.setBackgroundResource(R.drawable.button_push_left);
			tabMarkFirst.setVisibility(View.INVISIBLE);
			tabMarkSecond.setVisibility(View.VISIBLE);
			tabMarkThird.setVisibility(View.INVISIBLE);
			tabMarkFourth.setVisibility(View.INVISIBLE);
			refreshMyBlog(userInfo.getUserId());

		} else if (v == tabLayouts[2]) {

			// Like the other tabs, the paging and loading state is reset here.
			currentTab = 2;
			resetTabState();
			cancelRequests();

			((TextView) tabLayouts[2].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_black));
			((TextView) tabLayouts[1].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			((TextView) tabLayouts[0].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			tabMarkBackground.setBackgroundResource(R.drawable.button_push_left);
			tabMarkFirst.setVisibility(View.INVISIBLE);
			tabMarkSecond.setVisibility(View.INVISIBLE);
			tabMarkThird.setVisibility(View.VISIBLE);
			tabMarkFourth.setVisibility(View.INVISIBLE);
			loadLiveTimeline();

		} else if (v == tabLayouts[3]) {
			currentTab = 3;
			resetTabState();

			cancelRequests();

			((TextView) tabLayouts[2].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			((TextView) tabLayouts[1].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			((TextView) tabLayouts[0].getChildAt(0)).setTextColor(getResources()
					.getColor(R.color.all_text_gray));
			// Only the favorites tab uses the right-pushed background; the other three use the
			// left one.
			tabMarkBackground
					.setBackgroundResource(R.drawable.button_push_right);
			tabMarkFirst.setVisibility(View.INVISIBLE);
			tabMarkSecond.setVisibility(View.INVISIBLE);
			tabMarkThird.setVisibility(View.INVISIBLE);
			tabMarkFourth.setVisibility(View.VISIBLE);
			// 发起异步查询，并且有加载进度条提示
			loadFavoriteTimeline(userInfo.getUserId());
		} else if (v == closeButton) {
			finish();

		} else if (v == m_TV_renzheng) {
			// 跳转到编辑个人信息界面
			Intent i = new Intent(MyProfileFragment.this,
					EditorUserActivity.class);
			i.putExtra("user", MainConstants.getAccount().getUser());
			i.putExtra("flag", true);
			i.putExtra("from", "MyProfileActivity");
			startActivityForResult(i, 9);

		} else if (v == followingCountText) {
			Intent i = new Intent(MyProfileFragment.this, UserListActivity.class);
			Bundle b = new Bundle();
			// The two count views open the same user list activity and differ only in the service
			// key and the title string.
			b.putInt("service_key", 10026);
			b.putInt("userID", userInfo.getUserId());
			b.putString("userName", userInfo.getUserName());
			b.putString("tag", getString(R.string.strings_my_friend));
			i.putExtras(b);
			startActivityForResult(i, 101);
		} else if (v == fansCountText) {
			Intent i = new Intent(MyProfileFragment.this, UserListActivity.class);
			Bundle b = new Bundle();
			b.putInt("service_key", 10028);
			b.putInt("userID", userInfo.getUserId());
			b.putString("userName", userInfo.getUserName());
			b.putString("tag", getString(R.string.strings_my_fans));
			i.putExtras(b);
			startActivityForResult(i, 101);
		}
	}

	/**
	 * Puts paging back to page 1 and clears the loading flags for a new tab. userInfoLoading and
	 * hasLocalBlogs are left as they are.
	 */
	private void resetTabState() {
		livePage = 1;
		pageNumber = 1;
		loadingMore = false;
		blogLoading = false;
		dataLoaded = false;
	}

	/**
	 * Cancels only the list requests. The profile request in userShowRequest keeps running so the
	 * header can still update.
	 */
	private void cancelRequests() {
		if (blogRequest != null) {
			blogRequest.cancel();
		}
		if (liveRequest != null) {
			liveRequest.cancel();
		}
		if (favoriteRequest != null) {
			favoriteRequest.cancel();
		}
	}

	/**
	 * Cached data is drawn first, then a fresh profile request is issued. Local blogs come from
	 * page 1 of the database; the server load follows in onCreate either way.
	 */
	public void initLocalCache() {
		// When userInfo is null, showData is skipped, but refreshMyProfile then reloads userInfo
		// from the account before the database lookup uses it.
		if (userInfo != null) {
			showData();
		}
		refreshMyProfile();
		List localBlogs = DB.getInstance(this).getBlogList(userInfo.getUserID(),
				1);
		// With cached blogs the spinner stays up for the server reload, and hasLocalBlogs stops
		// onRestart from reloading. appendBlogs runs at pageNumber 1, so it clears the list and
		// leaves pageNumber at 2.
		if (localBlogs != null && localBlogs.size() > 0) { // 本地缓存存在数据
			loadingProgress.setVisibility(View.VISIBLE);
			hasLocalBlogs = true;
			appendBlogs(localBlogs);
		}
	}

	/**
	 * 客户端点击用户中心正文的刷新操作
	 * 
	 * @param uid
	 */
	public void refreshMyBlog(int uid) {
		// Resets both page counters, then dispatches on currentTab. Only the live tab clears
		// dataLoaded here.
		onPauseNineshoot();
		blogLoading = true;
		pageNumber = 1;
		livePage = 1;
		if (currentTab == 2) {// 微直播
			dataLoaded = false;
			loadLiveTimeline();
		} else if (currentTab == 0 || currentTab == 1) {// 微博
			loadBlogTimeline(uid);
		} else if (currentTab == 3) {
			loadFavoriteTimeline(uid);
		}
	}

	/**
	 * 追加用户中心正文
	 * 
	 * @param blogs
	 */
	private void appendBlogs(List blogs) {

		onPauseNineshoot();
		// Page 1 means a fresh load, so old items are dropped. After appending, the counter moves
		// on; for example, a first batch at page 1 leaves 2 for the next footer load.
		if (pageNumber == 1) {
			this.blogItems.clear();
		}
		this.blogItems.addAll(blogs);
		// loadLiveTimeline sets blogAdapter to null, so the first blog batch after a visit to the
		// live tab builds a new adapter and puts it back on the list view. The adapter is also
		// registered as the list's main-visible-item listener.
		if (blogAdapter == null) {
			blogAdapter = new WeiboAdapter(this, this.blogItems, "MyProfileActivity");
			blogListView.setAdapter(blogAdapter);
			blogListView.setMainVisibleItemListener(blogAdapter);
		} else {
			blogAdapter.notifyDataSetChanged();
		}
		loadingMore = false;
		pageNumber++;
	}

	/**
	 * 资料发生变化或是切换到重新显示资料
	 */
	public void refreshMyProfile() {
		userInfoLoading = true;
		// Re-reads the user from the account, which showData and the editor flow keep up to date.
		userInfo = null;
		userInfo = MainConstants.getAccount().getUser();
		nameText.setText(userInfo.getUserName());
		prefs.getInt(MainConstants.getAccount().getUserId() + "userBgIndex",
				0);
		addUserShowService();
	}

	/**
	 * 暂时释放视频资源
	 */
	public void onPauseNineshoot() {
		// Before the first blog page arrives the adapter is still null, and then there is nothing
		// to stop.
		if (blogAdapter != null) {
			blogAdapter.destoryPlay();
		}
	}

	/**
	 * 从服务器端获取个人资料
	 */
	public void addUserShowService() {
		String resAccessBase = userInfo.getUserName();
		// Without a user name no profile request is sent.
		if (resAccessBase == null || "".equals(resAccessBase)) {
			return;
		}
		HashMap account = new HashMap();
		account.put("username", userInfo.getUserName());
		account.put("access_token", MainConstants.getAccount().getAccess_token());
		account.put("api_key", "YOUR_API_KEY");
		// The request is kept in userShowRequest so onDestroy can cancel it.
		userShowRequest = VolleyTools.requestString(UrlConstants.URL_USER_SHOW, account,
				new ProfileUserInfoResponseListener(MyProfileFragment.this),
				new UserInfoErrorListener(MyProfileFragment.this));
	}

	private void loadBlogTimeline(int userId) {
		HashMap blogarams = new HashMap();
		blogarams.put("uid", userId + "");
		// cuid is "0" when there is no account.
		blogarams
				.put("cuid",
						(MainConstants.getAccount() == null ? "0"
								: MainConstants.getAccount().getUserId()) + "");
		blogarams.put("page", pageNumber + "");
		blogarams.put("count", MainConstants.REQUEST_PAGE_SIZE + "");
		blogarams.put("width", "160");
		blogarams.put("height", "120");
		// Tab 0 sends attachtype 0; tab 1 sends attachtype 7 with blogtype 1. Any other tab sends
		// neither parameter.
		if (currentTab == 0) {
			blogarams.put("attachtype", "0");
		} else if (currentTab == 1) {
			blogarams.put("attachtype", "7");
			blogarams.put("blogtype", "1");
		}

		blogarams.put("access_token", MainConstants.getAccount().getAccess_token());
		blogarams.put("api_key", "YOUR_API_KEY");
		// The logged URL replaces the access token with "***".
		LogUtil.e(UrlConstants.URL_STATUSES_USER_TIMELINE + "?uid=" + userId
				+ "&cuid=" + MainConstants.getAccount().getUserId() + "&page="
				+ pageNumber + "&width="+"160" +"&height="+"120"+"&attachtype="+"0"+"&access_token="
				+ "***" + "api_key" + "="
				+ "YOUR_API_KEY");
		// The full-screen spinner only appears for a first page; later pages show progress in the
		// footer text.
		if (pageNumber <= 1) {
			loadingProgress.setVisibility(View.VISIBLE);
		}
		// Dropping the video adapter means the next live load starts with a new adapter.
		videoAdapter = null;
		blogRequest = VolleyTools.requestString(
				UrlConstants.URL_STATUSES_USER_TIMELINE, blogarams,
				new ProfileBlogsListener(MyProfileFragment.this),
				new ProfileBlogsErrorListener(MyProfileFragment.this));

	}

	private void loadFavoriteTimeline(int userId) {

		// Favorites go out as a GET request with the query string built by
		// UrlConstants.userTimeline, using the same pageNumber counter as the blog tabs.
		String favoritesUrl = UrlConstants.URL_FAVORITE_USER_TIMELINE + "?"
				+ UrlConstants.userTimeline(userId, pageNumber,
						MainConstants.REQUEST_PAGE_SIZE,
						MainConstants.getAccount().getAccess_token());
		if (pageNumber <= 1) {
			loadingProgress.setVisibility(View.VISIBLE);
		}
		videoAdapter = null;
		favoriteRequest = VolleyTools.requestString(favoritesUrl,
				new ProfileMoreBlogsListener(MyProfileFragment.this),
				new ProfileMoreBlogsErrorListener(MyProfileFragment.this));
	}

	/**
	 * 手动重新加载人的个人资料
	 */
	public void showData() {
		// Fills the header from userInfo, then writes that user back into the account so later
		// screens and refreshMyProfile read the same data.
		loadingProgress.setVisibility(View.GONE);
		nameText.setText(userInfo.getUserName());
		String locationInfo = userInfo.getValidateIntroduction();
		// An empty background URL leaves the current image in place.
		if (!"".equals(userInfo.getBackground())) {
			GlideUtils.displayImage(userInfo.getBackground(), userHeadBg);
		}
		// Shows "暂无" when the verification text is null or empty.
		m_TV_renzheng.setText("认证信息："
				+ ((locationInfo == null || locationInfo.equals("")) ? "暂无"
						: userInfo.getValidateIntroduction()));
		// 加载性别
		if (userInfo.getGender() != null
				&& !("".equals(userInfo.getGender()))) {

			// Accepts both the numeric code and the Chinese word for each gender. Any other value
			// leaves the icon as it was.
			if (userInfo.getGender().equals("1")
					|| userInfo.getGender().equals("男")) {
				genderIcon.setBackgroundResource(R.drawable.male_ic);
			} else if (userInfo.getGender().equals("2")
					|| userInfo.getGender().equals("女")) {
				genderIcon.setBackgroundResource(R.drawable.female_ic);
			}
		}

		// Negative counts are not shown, and the views keep their previous text.
		if (userInfo.getFollowerCount() >= 0) {
			followingCountText.setText(userInfo.getFollowerCount() + " 关注");
		}
		if (userInfo.getFansCount() >= 0) {
			fansCountText.setText(userInfo.getFansCount() + " 粉丝");
		}
		 GlideUtils.displayImage(userInfo.getUserPicUrl(100,100), avatarView);
		// 加载认证图标
		UIUtils.getRenZhengImg(verifyIcon, userInfo);
		// Stores the refreshed user on the account and hands the account to a
		// UserCacheUpdateThread, started here.
		UserLoginInfo newAccount2 = MainConstants.getAccount();
		newAccount2.setUser(userInfo);
		MainConstants.setAccount(newAccount2);
		UserCacheUpdateThread fcut = new UserCacheUpdateThread(
				MyProfileFragment.this, newAccount2);
		fcut.start();
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// 返回加载新浪的回调函数
		SinaSDK.authorizeCallBack(reqCode, resultCode, data);
		switch (reqCode) {
		case 9:
			if (resultCode == 9) {
				// 关注数位更新
				refreshMyProfile();
			}
			break;
		// Applies the returned blog data to the list through UIUtils.setBlog; result code 3 also
		// reloads the current tab from page 1.
		case 118:
			UIUtils.setBlog(data, blogItems, blogAdapter, MyProfileFragment.this);
			if (resultCode == 3) {
				// 重新刷新列表
				refreshMyBlog(userInfo.getUserID());
				break;
			}

		}
		// These request codes are fields (1 gallery, 2 camera, 3 crop) and cannot be switch
		// labels, so an if chain handles them after the switch.
		if (reqCode == requestGallery) {
			if (resultCode == Activity.RESULT_OK) {
				if (galleryPhotoUri != null && galleryPhotoUri != null
						&& galleryPhotoUri.getPath() != null
						&& !"".equals(galleryPhotoUri.getPath())) {
					// A gallery pick is uploaded as is from galleryPhotoUri.
					uploadImage(galleryPhotoUri.getPath());
				}
			}
		} else if (reqCode == requestCamera) {
			if (resultCode == Activity.RESULT_OK) {
				// A camera photo goes through MiscUtils.crop with requestCrop, and the crop result
				// then uploads the file at cameraPhotoUri.
				if ((FileUtils.isExitsSD() || getCacheDir() != null)
						&& cameraPhotoUri != null
						&& !"".equals(cameraPhotoUri.getPath())) {
					// 裁剪图片保存在本地
					MiscUtils.crop(MyProfileFragment.this, cameraPhotoUri,
							requestCrop);
				} else {
					Toast.makeText(this, "当前手机无法存储照片！", Toast.LENGTH_LONG)
							.show();
				}
			}
		} else if (reqCode == requestCrop) {
			if (resultCode == Activity.RESULT_OK) {
				if (cameraPhotoUri != null && cameraPhotoUri.getPath() != null
						&& !"".equals(cameraPhotoUri.getPath())) {
					uploadImage(cameraPhotoUri.getPath());
				}
			}
		}

		super.onActivityResult(reqCode, resultCode, data);
	}

	/**
	 * 保存图片 filename
	 */
	@SuppressLint("SdCardPath")
	public String saveMyBitmap(String filename, Bitmap bmp) {
		// The file name always ends in .jpg, but the data written below is PNG. PNG is lossless,
		// so the quality value of 100 has no effect.
		File file = new File("/sdcard/" + filename + ".jpg");

		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e1) {

			// On failure the method still goes on and tries to open the stream.
			Toast.makeText(this, "存储失败！", Toast.LENGTH_LONG).show();
		}

		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// When the stream cannot be opened, the path is returned with nothing written.
			return file.getAbsolutePath();
		}
		bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
			Toast.makeText(this, "图片保存成功!", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file.getAbsolutePath();
	}

	private void uploadImage(String path) {
		// Marks the shared listener busy before the task is queued. Every upload from this screen
		// reports to this one listener instance.
		uploadListener.isUploading = true;
		// The bean gets a random UUID as its id, the current user id, type 21 and the local file
		// path.
		UploadBean uploadBean = new UploadBean(UUID.randomUUID().toString(),
				MainConstants.getAccount().getUserId(), 21, path);
		uploadBean.title = getString(R.string.uploading_bg_pic);
		uploadBean.uploadTypeAndSelect = 1;
		UploadTask uploadTask = new UploadTask(uploadBean, uploadListener);
		UploadManager.getInstance().addUploadTask(uploadTask);
		Toast.makeText(this, getString(R.string.background_uploading),
				Toast.LENGTH_SHORT).show();

	}

	UploadListenerImp uploadListener = new UploadListenerImp();

	FrameLayout rootContainer;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The stretch effect only applies while the header row is the first visible item and at
		// least one of the two scrollers is idle. The event always goes on to super, so the list
		// still receives it.
		if (blogListView.getFirstVisiblePosition() == 0) {
			int action = event.getAction();
			if (frontScrollRunnable.isFinish() || bgScrollRunnable.isFinish()) {
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					scrolledFlag = false;
					frontTopStart = rootContainer.getTop();
					bgTopStart = userHeadBg.getTop();
					dragStartY = event.getY();
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					scrolledFlag = false;
					// On release the list container scrolls by the given offset and the background
					// scrolls back to bgTopStart.
					frontScrollRunnable.scrollByView((int) (UIUtils.getDensity()
							- rootContainer.getTop()), rootContainer);
					bgScrollRunnable.scrollByView(bgTopStart
							- userHeadBg.getTop(), userHeadBg);
					break;
				case MotionEvent.ACTION_MOVE:
					dragCurrentY = event.getY();
					dragDistance = event.getY() - dragStartY;

					// The list moves at 1/2.5 of the finger distance. The background offset scales
					// that by maxHeadStretch over the image height minus 185dp. Example at density
					// 2: a 100px drag gives fraction 40; with a 450px image the divisor is 450 -
					// 370 = 80, so bgtop = 40 / 80 * 90 = 45. The background then moves down 45px,
					// and the container moves to frontTopStart + 40 - 45.
					float fraction = dragDistance / 2.5f;
					int frontTop = (int) (frontTopStart + fraction);
					int bgtop = (int) ((fraction / (userHeadBg.getHeight() - (int) (185.0f * UIUtils.getDensity())) * (float) maxHeadStretch));
					String move = "y" + dragCurrentY;
					move = (dragCurrentY - dragStartY) + "";
					// A drag that grew since the last move event sets scrolledFlag. lastDragDelta
					// stores the total drag for the next comparison.
					if ((dragCurrentY - dragStartY) - lastDragDelta > 0) {
						scrolledFlag = true;
					}
					lastDragDelta = (dragCurrentY - dragStartY);
					// With a positive divisor, an upward drag gives a negative bgtop, so nothing
					// is laid out and only downward pulls stretch the header.
					if (bgtop > 0) {
						userHeadBg.layout(0, bgTopStart + bgtop,
								userHeadBg.getWidth(),
								userHeadBg.getHeight() + bgtop + bgTopStart);
						rootContainer.layout(0, frontTop - bgtop,
								rootContainer.getWidth(), frontTop
										+ rootContainer.getHeight() - bgtop);
					}
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private float lastDragDelta;

	@Override
	protected void onRestart() {
		// When cached blogs were found at startup, coming back to the screen does not reload the
		// profile or the list.
		if (!hasLocalBlogs) {
			refreshMyProfile();
			refreshMyBlog(MainConstants.getAccount().getUserId());
		}
		super.onRestart();
	}

	@Override
	protected void onPause() {
		onPauseNineshoot();
		super.onPause();
	}

	public static interface onRefreshFinishedListener {
		public void onRefreshFinished();
	}

	public static interface onScrollFinishedListener {
		public void onScrollFinished();
	}

	private Animation slideInAnim = null;
	private Animation slideOutAnim = null;
	private Request liveRequest;
	/**
	 * Created when the instance is built. loadLiveTimeline passes these two listeners to every
	 * live request.
	 */
	private Response.Listener liveSuccessListener = new BlogListResponseListener(this);

	private Response.ErrorListener liveErrorListener = new BlogListErrorListener(
			this);
	/**
	 * Request codes for the background image flow. onActivityResult compares against these fields,
	 * and the static getters expose the gallery and camera codes.
	 */
	private int requestGallery = 1;
	private int requestCamera = 2;
	private int requestCrop = 3;
	private boolean initFlag = false;

	/**
	 * 加载更多的微直播消息
	 */
	private void loadLiveTimeline() {
		// The live request asks for livePage with the shared page size and the two size values 80
		// and 45, and is sent as a JSON object request.
		String url = UrlConstants.URL_LIVE_USER_TIMELINE
				+ "?"
				+ UrlConstants.videoUserTimeline(userInfo.getUserId(),
						livePage, MainConstants.REQUEST_PAGE_SIZE, 80, 45,
						MainConstants.getAccount().getAccess_token());
		if (livePage <= 1) {
			loadingProgress.setVisibility(View.VISIBLE);
		}
		// Dropping the blog adapter makes the next blog batch rebuild it after the video adapter
		// has taken over the list view.
		blogAdapter = null;
		liveRequest = VolleyTools.loadJsonObject(url, liveSuccessListener,
				liveErrorListener);
	}

	@Override
	protected void onDestroy() {
		if (userShowRequest != null) {
			userShowRequest.cancel();
		}
		if (blogRequest != null) {
			blogRequest.cancel();
		}
		if (sendSuccessReceiver != null) {
			unregisterReceiver(sendSuccessReceiver);
		}

		super.onDestroy();
	}

	/**
	 * Builds a new full-screen, focusable popup on each call with camera, album and cancel
	 * actions. bgPopupWindow always points to the latest popup, which dismissBgPopup closes.
	 */
	public void showMyBgPopu() {
		View contentView = LayoutInflater.from(MyProfileFragment.this).inflate(
				R.layout.popupwindow_photo, null);
		TextView cameraShoot = (TextView) contentView
				.findViewById(R.id.btnTakePhoto);
		TextView gallery = (TextView) contentView
				.findViewById(R.id.btnFromAlbum);
		TextView cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
		CameraClickListener ccl = new CameraClickListener(
				MyProfileFragment.this);
		cameraShoot.setOnClickListener(ccl);
		cancel.setOnClickListener(new CloseClickListener(MyProfileFragment.this));
		gallery.setOnClickListener(new GalleryClickListener(
				MyProfileFragment.this));
		// 设置下面的菜单
		bgPopupWindow = new PopupWindow(contentView,
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		bgPopupWindow.setOnDismissListener(new ProfilePopupDismissListener(
				MyProfileFragment.this));
		// PopupWindow needs a background drawable before touches outside it and the back key can
		// dismiss it.
		bgPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置菜单显示的位置
		bgPopupWindow.showAtLocation((this).getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
		bgPopupWindow.setAnimationStyle(R.style.AnimationPreview);

		bgPopupWindow.setOutsideTouchable(true);
		// update() applies the animation and outside-touch settings to the window that is already
		// showing.
		bgPopupWindow.update();
		bgPopupWindow.setTouchable(true);
	}

}
