/*
 * Shows the signed-in account's timeline of followed users in a pull-to-refresh list, with a
 * header of flipping ad images, a follower-group filter on the title and a title-bar popup menu.
 * onCreate wires views and listeners, restores the saved newest blog id, then calls putData, which
 * requests ads, fetches groups when none are known and hands off to loadBlogs. loadBlogs fills the
 * first page from the local database or starts a pull refresh that reaches the network. The static
 * accessors take the instance as an argument and read or write its private fields, so outside code
 * can drive paging, ads and list state. A receiver for FILTER_ACTION is registered in onCreate and
 * unregistered in onDestroy.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfLabel;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogSingleChoice;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.GlideUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import unnamed.CircleScrollListener;
import unnamed.CircleErrorListener;
import unnamed.GroupSelectedListener;
import unnamed.PopupDismissListener;
import unnamed.ClosePopupClickListener;
import unnamed.VideoClickListener;
import unnamed.SendBlogClickListener;
import unnamed.CircleActionClickListener;
import unnamed.LiveAppClickListener;
import unnamed.CircleVideoPickDialogListener;
import unnamed.HeaderAnimationListener;
import unnamed.HideHeaderClickListener;
import unnamed.FadeOutListener;
import unnamed.CircleHeadlineTopicClickListener;
import unnamed.CircleRefreshListener;
import unnamed.CircleLoadMoreListener;
import unnamed.FollowerBlogResponseListener;
import unnamed.FollowerBlogErrorListener;
import unnamed.CircleFollowerGroupResponseListener;
import unnamed.AdLabelsResponseListener;
import unnamed.HomeBroadcastReceiver;

public class CircleFragment extends BaseActivity implements View.OnClickListener {
	private PullToRefreshListView listView;

	/**
	 * Counter read and changed only through incrementFlipCount, getFlipCount and resetFlipCount.
	 */
	private int flipCount = 0;
	/**
	 * Next page to request, starting at 1; once it is past 1, requestFollowers also sends the id
	 * of the last loaded blog.
	 */
	private int pageNumber = 1;

	/**
	 * Id of the newest blog seen, persisted per user under the key "newestBlogId" plus the user
	 * id.
	 */
	private int newestBlogId = 0;
	
	private boolean loadingMore = false;
	/**
	 * When true, loadBlogs skips the local database for page 1; it is cleared only when loadBlogs
	 * finds the list still empty.
	 */
	private boolean forceRefresh = false;
	private boolean adShowing;
	private boolean moreAvailable = false;
	private Button backButton;
	private Button menuButton;
	private Button friendsButton;
	public TextView tv_toptitle;
	private View popupView;
	private LinearLayout sortLayout;
	private RelativeLayout anchorLayout;
	private LinearLayout menuItemOne, menuItemTwo, menuItemThree,menuItemFour;
	private PopupWindow popupWindow;
	private TextView newBlogTip;
	
	private List groupList;
	private List blogList;
	private List labelList;
	/** 微博logo列表图展示区域 **/
	private RelativeLayout adContainer;
	private ViewFlipper adFlipper;
	private ImageView adImageView;
	private WeiboAdapter weiboAdapter;

	private PreferencesUtils preferences = null;
	private UIUtils uiUtils;
	
	private HomeBroadcastReceiver blogReceiver;
	private Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	
	private MediaUtils mediaUtils;
	/** 分组信息请求是否已发出 **/
	private boolean groupRequesting = false;
	
	
	/** 标记是否首次初始化 **/
	private boolean initialized = false;
	/** 微博主页标识 **/
	public static final String FILTER_ACTION = "com.calnoto.homefragment";
	public String videoSearchType;
	private Uri videoUri;

	/**
	 * groupID 0 is the unfiltered timeline; only then does loadBlogs update newestBlogId from
	 * cached blogs.
	 */
	public String groupName = "全部";
	public int groupID = 0;
	
	//微博广告
	private Hashtable adImageViews = new Hashtable();

	/**
	 * Clears the pending flag so the next putData or title tap may send a new group request;
	 * always returns false, the value just stored.
	 */
	public static boolean clearGroupRequesting(CircleFragment fragment) {
		fragment.groupRequesting = false;
		return false;
	}

	public static boolean isAdShowing(CircleFragment fragment) {
		return fragment.adShowing;
	}

	public static void showGroupDialog(CircleFragment fragment) {
		DialogSingleChoice builder = new DialogSingleChoice(fragment);
		builder.setItems(R.array.search_group, new CircleVideoPickDialogListener(fragment));
		builder.show();
	}

	public static Animation getFadeOutAnimation(CircleFragment fragment) {
		return fragment.fadeOutAnimation;
	}

	/**
	 * This and the other setters below return the value they stored, so they can be used inside
	 * expressions.
	 */
	public static int setNewestBlogId(CircleFragment fragment, int newestBlogId) {
		fragment.newestBlogId = newestBlogId;
		return newestBlogId;
	}

	public static PopupWindow getPopupWindow(CircleFragment fragment) {
		return fragment.popupWindow;
	}

	public static WeiboAdapter setWeiboAdapter(CircleFragment fragment, WeiboAdapter weiboAdapter) {
		fragment.weiboAdapter = weiboAdapter;
		return weiboAdapter;
	}

	public static List setBlogList(CircleFragment fragment, List blogList) {
		fragment.blogList = blogList;
		return blogList;
	}

	public static boolean setAdShowing(CircleFragment fragment, boolean adShowing) {
		fragment.adShowing = adShowing;
		return adShowing;
	}

	public static PullToRefreshListView getListView(CircleFragment fragment) {
		return fragment.listView;
	}

	public static List setGroupList(CircleFragment fragment, List groupList) {
		fragment.groupList = groupList;
		return groupList;
	}

	public static boolean setLoadingMore(CircleFragment fragment, boolean loadingMore) {
		fragment.loadingMore = loadingMore;
		return loadingMore;
	}

	public static WeiboAdapter getWeiboAdapter(CircleFragment fragment) {
		return fragment.weiboAdapter;
	}

	public static List setLabelList(CircleFragment fragment, List labelList) {
		fragment.labelList = labelList;
		return labelList;
	}

	public static boolean setMoreAvailable(CircleFragment fragment, boolean moreAvailable) {
		fragment.moreAvailable = moreAvailable;
		return moreAvailable;
	}

	public static RelativeLayout getAdContainer(CircleFragment fragment) {
		return fragment.adContainer;
	}

	//显示广告
	public static void showAdBanner(CircleFragment fragment, List labels) {
		// A null list changes nothing; an empty list still makes the container visible, with no
		// images.
		if (labels != null) {
			for (int i = 0; i < labels.size(); i++) {
				ImageView view = new ImageView(fragment);
				// Each view is stored under its index and also added to the flipper, so index i
				// matches the i-th label.
				fragment.adImageViews.put(i, view);
				GlideUtils.displayImage(((ArrayOfLabel) labels.get(i)).getAdpic(), view);
				fragment.adFlipper.addView(view);
			}
			fragment.adContainer.setVisibility(View.VISIBLE);
			// Moves the list to position 1 after the header becomes visible.
			fragment.listView.setSelection(1);
		}
	}

	public static Hashtable getAdImageViews(CircleFragment fragment) {
		return fragment.adImageViews;
	}

	public static UIUtils getUiUtils(CircleFragment fragment) {
		return fragment.uiUtils;
	}

	public static ViewFlipper getAdFlipper(CircleFragment fragment) {
		return fragment.adFlipper;
	}

	public static List getLabelList(CircleFragment fragment) {
		return fragment.labelList;
	}

	public static int resetPageToFirst(CircleFragment fragment) {
		fragment.pageNumber = 1;
		return 1;
	}

	public static boolean markForceRefresh(CircleFragment fragment) {
		fragment.forceRefresh = true;
		return true;
	}

	/** 请求关注人的微博，非首页时带上最后一条微博的id **/
	public static void requestFollowers(CircleFragment fragment) {
		// A user id of 0 sends no request at all.
		if (MainConstants.getAccount().getUserId() != 0) {
			String params;
			// Pages past the first pass the last loaded blog's id as a cursor; e.g. pageNumber 3
			// with 40 blogs loaded sends the id of item 39. Page 1 or an empty list uses the
			// overload without it.
			if (fragment.pageNumber != 1 && fragment.blogList != null && !fragment.blogList.isEmpty()) {
				int lastId = ((ArrayOfVMicroBlog) fragment.blogList.get(fragment.blogList.size() - 1)).getId();
				params = UrlConstants.follower(MainConstants.getAccount().getUserId(), 0, fragment.groupID, fragment.pageNumber, lastId,
						MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token());
			} else {
				params = UrlConstants.follower(MainConstants.getAccount().getUserId(), 0, fragment.groupID, fragment.pageNumber,
						MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token());
			}
			VolleyTools.loadJsonObject(UrlConstants.URL_FOLLOWER + "?" + params, new FollowerBlogResponseListener(fragment), new FollowerBlogErrorListener(fragment));
		}
	}

	public static boolean isGroupRequesting(CircleFragment fragment) {
		return fragment.groupRequesting;
	}

	public static boolean isLoadingMore(CircleFragment fragment) {
		return fragment.loadingMore;
	}

	public static List getBlogList(CircleFragment fragment) {
		return fragment.blogList;
	}

	public static int getPageNumber(CircleFragment fragment) {
		return fragment.pageNumber;
	}

	public static int getNewestBlogId(CircleFragment fragment) {
		return fragment.newestBlogId;
	}

	/**
	 * Post-increment: with flipCount 2 this returns 2 and leaves the field at 3.
	 */
	public static int incrementFlipCount(CircleFragment fragment) {
		return fragment.flipCount++;
	}

	public static PreferencesUtils getPreferences(CircleFragment fragment) {
		return fragment.preferences;
	}

	public static boolean isMoreAvailable(CircleFragment fragment) {
		return fragment.moreAvailable;
	}

	public static int getFlipCount(CircleFragment fragment) {
		return fragment.flipCount;
	}

	public static TextView getNewBlogTip(CircleFragment fragment) {
		return fragment.newBlogTip;
	}

	public static Animation getFadeInAnimation(CircleFragment fragment) {
		return fragment.fadeInAnimation;
	}

	public static LinearLayout getSortLayout(CircleFragment fragment) {
		return fragment.sortLayout;
	}

	public static int resetFlipCount(CircleFragment fragment) {
		fragment.flipCount = 0;
		return 0;
	}

	/**
	 * Pre-increment: with pageNumber 1 this returns 2 and stores 2.
	 */
	public static int nextPageNumber(CircleFragment fragment) {
		return ++fragment.pageNumber;
	}

	public static List getGroupList(CircleFragment fragment) {
		return fragment.groupList;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		
		// The layout must be set before any findViewById below; super.onCreate runs only after all
		// setup here.
		setContentView(R.layout.arrangement_circle);
		
		uiUtils = new UIUtils(this);
		preferences = new PreferencesUtils(this);
		
		listView = (PullToRefreshListView) findViewById(R.id.circle_listview_pull);
		// Inflated with no parent; it is the list header that putData removes when offline.
		adContainer = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ad_item_circle,null);
		adFlipper = (ViewFlipper) adContainer.findViewById(R.id.ad_flipper);
		adImageView = (ImageView) adContainer.findViewById(R.id.ad_imageView);
        // Flips every 3000 ms and starts at once.
        adFlipper.setFlipInterval (3000); //3 seconds
        adFlipper.setAutoStart(true);
        adFlipper.startFlipping();
        
        listView.setOnScrollListener(new CircleScrollListener(this));
		adImageView.setOnClickListener(new HideHeaderClickListener(this));
		adFlipper.setOnClickListener(new CircleHeadlineTopicClickListener(this));
		
		initUI();
		// Stored as a long and narrowed to int; 0 when nothing was saved for this user.
		newestBlogId = (int) preferences.getLong("newestBlogId" + MainConstants.getAccount().getUserId(), 0L);
		listView.setOnRefreshListener(new CircleRefreshListener(this)); //下拉listview的监听     
		listView.setOnMoreListener(new CircleLoadMoreListener(this));	//加载更多的监听
		
		// Runs after initUI and after the listeners are set, since loadBlogs uses the list, the
		// adapter and the preferences.
		putData();
		anchorLayout = (RelativeLayout) findViewById(R.id.vwTitlebar);

		// Registers only when no receiver exists yet, so the receiver is not registered twice.
		if (blogReceiver == null) {
			blogReceiver = new HomeBroadcastReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(FILTER_ACTION);
			this.registerReceiver(blogReceiver, filter);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void putData(){
		// Online, ads are requested but groupList is not read from the database, so on a first run
		// it stays null and the group request below goes out.
		if(NetUtil.hasNetWork(this)){
			//微博广告
			VolleyTools.loadJsonObject(UrlConstants.URL_AD_APP_TIMELINE+"?"+UrlConstants.adAppTimeline(1, 200), new AdLabelsResponseListener(this),new CircleErrorListener(this));
		}else{//无网络---移除广告区域
			// Offline, the ad header is dropped and groups come only from the local database.
			if(adShowing){
				listView.removeHeaderView(adContainer);
				adShowing = false;
			}
			groupList = DB.getInstance(CircleFragment.this).getFollowerGroup();
		}
		// groupRequesting keeps a second group request from going out while one is pending.
		// addGetuserfollowerGroupService sets it; the answer or an error clears it.
		if(groupList == null && !groupRequesting){
			addGetuserfollowerGroupService();
		}
		loadBlogs(false);
	}

	public void initUI(){
		tv_toptitle = (TextView) findViewById(R.id.tv_toptitle);

		backButton = (Button) findViewById(R.id.btn_left);
		friendsButton = (Button) findViewById(R.id.btn_mid);
		friendsButton.setOnClickListener(this);
		menuButton = (Button) findViewById(R.id.btn_right);
		menuButton.setOnClickListener(this);
		sortLayout = (LinearLayout) findViewById(R.id.group_layout);
		newBlogTip = (TextView) findViewById(R.id.tv_new_blog_tip);
		sortLayout.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		
		tv_toptitle.setText(MainConstants.getAccount().getUserName());
		tv_toptitle.setOnClickListener(this);
		
		// The fade-in lasts 500 ms; the fade-out waits 2000 ms before its own 500 ms, so the
		// faded-in view stays fully shown for about two seconds.
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(500);
		fadeInAnimation.setAnimationListener(new HeaderAnimationListener(this));
		
		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setStartOffset(2000);
		fadeOutAnimation.setDuration(500);
		fadeOutAnimation.setAnimationListener(new FadeOutListener(this));
	}

	/**
	 * Does nothing while blogList already holds items. isChange stops playback, drops the adapter
	 * and resets to page 1 for a new group. A non-forced page 1 is filled from the cache for this
	 * user and groupID. Otherwise, or when the cache is empty, a pull refresh starts.
	 */
	private void loadBlogs(boolean isChange){
		if((blogList == null || blogList.size() <= 0)){
			blogList = new ArrayList<ArrayOfVMicroBlog>();
			if(isChange){
				onPuaseNineshoot();
				weiboAdapter = null;
				blogList = null;
				blogList = new ArrayList<ArrayOfVMicroBlog>();
				pageNumber = 1;
			}
			if(!forceRefresh && pageNumber == 1){//第一页----数据库查询
				List localBlogs = DB.getInstance(this).getBlogList(MainConstants.getAccount().getUserId(), groupID);
				if(localBlogs != null && localBlogs.size() > 0){
					if(groupID == 0 ){
						// The cache lists the newest blog first, so item 0's id becomes
						// newestBlogId and is saved for the next launch.
						newestBlogId = ((ArrayOfVMicroBlog)localBlogs.get(0)).getId();
						preferences.putLong("newestBlogId" + MainConstants.getAccount().getUserId(), newestBlogId);
					}
					blogList = new ArrayList<ArrayOfVMicroBlog>();
					blogList.addAll(localBlogs);
					onPuaseNineshoot();
					// The cache counted as page 1, so the next load asks for page 2.
					pageNumber++;
					weiboAdapter = new WeiboAdapter(this, blogList,"HomeActivity");
					listView.setAdapter(weiboAdapter);
					listView.setMainVisibleItemListener(weiboAdapter);
					listView.setSelection(1);
					// Always true here, since this branch runs only when localBlogs has items.
					listView.onRefreshComplete(localBlogs != null && !localBlogs.isEmpty());
					listView.setRefresh();
				}
			}
			//没有数据----第一个请求
			if(blogList == null || blogList.size() <= 0){
				if(forceRefresh){
					forceRefresh = false;
				}
				// An empty list after the cache step triggers a refresh, which fetches from the
				// network.
				listView.setRefresh();
			}
		}
	}

	public void requestGroup(){
		// Nulling the list lets loadBlogs pass its emptiness check and reload for the group now in
		// groupID.
		blogList = null;
		loadBlogs(true);
	}

	public void closePopupWindow(){
		// Dismisses only the group popup created by a title tap; the menu popup is closed by
		// closeBtnPopupWindow.
		if(mediaUtils != null && mediaUtils.getPopMedia()){
			mediaUtils.dismissPopMedia();
		}
	}

	public void changeOnTop(int position,boolean stick) {
		
		if (weiboAdapter != null) {
			weiboAdapter.changeOnTop(position, stick);
		}
	}

	public void addGetuserfollowerGroupService() {
		// Set before the request; the anonymous error listener below clears it.
		groupRequesting = true;
		String url = UrlConstants.URL_FRIENDSHIPS_GROUPS + "?"+ UrlConstants.FollowerGroup(MainConstants.getAccount().getUserId(), MainConstants.getAccount().getAccess_token());
		VolleyTools.loadJsonObject(url, new CircleFollowerGroupResponseListener(this), new Response.ErrorListener() {
			public void onErrorResponse(VolleyError error, Request request) {
				groupRequesting = false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any playing media and closes an open menu, rotating the button back.
		onPuaseNineshoot();
		if(popupWindow != null && popupWindow.isShowing()){
			closeBtnPopupWindow();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Balances the registration done once in onCreate.
		this.unregisterReceiver(blogReceiver);
		super.onDestroy();
	}

	public void onPuaseNineshoot(){
		if(weiboAdapter != null){
			weiboAdapter.destoryPlay();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// The right button toggles the menu: an open one is closed, otherwise the button
			// rotates by -45 degrees and a new full-screen popup is built.
			if((popupWindow != null && popupWindow.isShowing())){
				closeBtnPopupWindow();
			}else{
				negative();
				popupView = LayoutInflater.from(this).inflate(R.layout.nine_list_pick_popup, null);
				menuItemOne = (LinearLayout) popupView.findViewById(R.id.light_video);
				menuItemTwo = (LinearLayout) popupView.findViewById(R.id.light_send_microblog);
				menuItemThree = (LinearLayout) popupView.findViewById(R.id.light_topic);
				menuItemFour = (LinearLayout) popupView.findViewById(R.id.light_live);
				LinearLayout Apps=(LinearLayout) popupView.findViewById(R.id.Apps_light);
				Apps.setVisibility(View.GONE);
				LinearLayout layOne = (LinearLayout) popupView.findViewById(R.id.light_layout);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.TOP;
				layOne.setLayoutParams(params);

				popupWindow = new PopupWindow(popupView,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,true);
				// On older Android versions a background drawable is required for outside touches
				// and the back key to dismiss a PopupWindow.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				// Drops down below the title bar found in onCreate.
				popupWindow.showAsDropDown(anchorLayout);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
				popupWindow.setTouchable(true);
				popupWindow.setOnDismissListener(new PopupDismissListener(this));
				popupView.setOnClickListener(new ClosePopupClickListener(this));
				menuItemOne.setOnClickListener(new VideoClickListener(this));
				menuItemTwo.setOnClickListener(new SendBlogClickListener(this));
				menuItemThree.setOnClickListener(new CircleActionClickListener(this));
				menuItemFour.setOnClickListener(new LiveAppClickListener(this));
			}
			break;

		case R.id.btn_mid:
			Intent friendsIntent = new Intent(this, MyFriendsActivity.class);
			Bundle extras = new Bundle();
			extras.putInt("service_key", 10060);
			extras.putInt("from", 4);
			friendsIntent.putExtras(extras);
			startActivity(friendsIntent);
			break;
		case R.id.tv_toptitle:
			// Groups are re-read from the database on every tap, and the network is asked when
			// there are none and no request is pending.
			groupList = DB.getInstance(this).getFollowerGroup();
			if(groupList == null && !groupRequesting){
				addGetuserfollowerGroupService();
			}
			// A new MediaUtils is created on each tap; closePopupWindow works on the latest one.
			mediaUtils=new MediaUtils(this);
			mediaUtils.showPopupWindowGroup(groupList, groupID, tv_toptitle);
			mediaUtils.setGroupSelectListener(new GroupSelectedListener(this));
		}
	}

	public void closeBtnPopupWindow(){
		// Rotates the button back even when no popup is showing.
		positive();
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	/**
	 * Rotates the menu button from -45 back to 0 degrees over 500 ms; setFillAfter keeps the final
	 * angle. negative is the reverse step.
	 */
	public void positive(){
		Animation openAnimation = new RotateAnimation(-45 , 0 , Animation.RELATIVE_TO_SELF , 0.5f , Animation.RELATIVE_TO_SELF , 0.5f);
		openAnimation.setInterpolator(new LinearInterpolator());
		openAnimation.setDuration(500);
		openAnimation.setFillAfter(true);
		menuButton.startAnimation(openAnimation);
	}
	public void negative(){
		Animation closeAnimation = new RotateAnimation(0 , -45 , Animation.RELATIVE_TO_SELF , 0.5f , Animation.RELATIVE_TO_SELF , 0.5f);
		closeAnimation.setInterpolator(new LinearInterpolator());
		closeAnimation.setDuration(500);
		closeAnimation.setFillAfter(true);
		menuButton.startAnimation(closeAnimation);
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result goes to the Sina SDK first, whatever its request code.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		// Request code 118 passes the result to UIUtils.setBlog with the current list and adapter;
		// code 107 asks for the groups again.
		if ( 118 == requestCode) {
			UIUtils.setBlog(data, blogList, weiboAdapter, this);
		} else if (107 == requestCode) {
			addGetuserfollowerGroupService();
		} else if (143 == requestCode) {
			// Code 143 puts the returned blog at the top, fills its author fields from the
			// signed-in account, and saves its id as the newest.
			if(resultCode == RESULT_OK && data != null){
				ArrayOfVMicroBlog newBlog = (ArrayOfVMicroBlog)data.getSerializableExtra("newblog");
				if (blogList != null) {
					newBlog.setUser(MainConstants.getAccount().getUser());
					newBlog.setUserName(newBlog.getUser().getUserName());
					newBlog.setUserCert(newBlog.getUser().getUserCert());
					blogList.add(0, newBlog);
					newestBlogId = ((ArrayOfVMicroBlog)blogList.get(0)).getId();
					preferences.putLong("newestBlogId" + MainConstants.getAccount().getUserId(), newestBlogId);
					if(weiboAdapter!=null){
						weiboAdapter.notifyDataSetChanged();
					}
				}
			}
		} else if(4 == requestCode){
			if (data==null) {//没有选择视频
				LogUtil.i("HomeFragment-tag", "xiaoshi data == null CLICK_MEDIA_VIDEO");
			} else {
				// A canceled result is only logged; handling goes on with the returned data.
				if (resultCode == 0) {
					LogUtil.i("HomeFragment-tag", "xiaoshi RESULT_CANCELED CLICK_MEDIA_VIDEO");
				}
				videoUri = data.getData();
				MediaUtils utils =new MediaUtils(this);
				// Starts the upload screen only when the picked URI resolves to a file path.
				String path=utils.getAbsoluteImagePath(videoUri);
				if (path!=null) {
					Intent videoIntent = new Intent(this, UploadVideoActivity.class);
					Bundle bundles = new Bundle();
					bundles.putString("path", path);
					videoIntent.putExtras(bundles);
					startActivity(videoIntent);
				}
			}
		}
	}
}
