/*
 * Shows the signed-in user's feed of followed users' microblogs in a pull-to-refresh list,
 * filtered by a follower group the user picks from the title. Loading starts in putData and
 * toggleKeyboard: the first page comes from the local database cache when allowed, and a refresh
 * then pulls pages from the network through addGetFollowerBlogService. Unsent text drafts from the
 * local database are merged into the top of the list on resume. A broadcast receiver and a set of
 * external listener classes drive refreshes, paging and menus, and they read and change this
 * fragment's private state (page, counter, loading, noMore, newestBlogId, blogs, adapter) only
 * through the static accessors at the end. The title-bar button toggles a popup menu with a
 * 45-degree rotation of the button.
 */
package com.calnoto.weibo.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.MainNewActivity.onFragmentResultListener;
import com.calnoto.weibo.MyFriendsActivity;
import com.calnoto.weibo.UploadVideoActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftBean.DRAFTSTATUS;
import com.calnoto.weibo.bean.DraftBean.DRAFTTYPE;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.DialogSingleChoice;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.net.NetUtil;
import com.calnoto.weibo.service.RunLogService;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BeansUtils;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.MediaUtils;
import com.calnoto.weibo.utils.PreferencesUtils;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabCircleDismissListener;
import unnamed.TabCircleCloseClickListener;
import unnamed.TabCircleVideoClickListener;
import unnamed.TabCircleSendBlogClickListener;
import unnamed.TabCircleActionClickListener;
import unnamed.TabCircleLiveClickListener;
import unnamed.TabCircleVideoPickDialogListener;
import unnamed.FollowerGroupResponseListener;
import unnamed.TabCircleRefreshListener;
import unnamed.TabCircleMoreListener;
import unnamed.TabCircleScrollListener;
import unnamed.BlogResponseListener;
import unnamed.CircleFollowerErrorListener;
import unnamed.CircleFollowerCountListener;
import unnamed.CircleGroupSelectedListener;
import unnamed.CircleTabBroadcastReceiver;

/**
 * 圈子页面
 */
public class TabCircleFragment extends BaseFragment implements onFragmentResultListener {

	/**
	 * Page index for the next follower request; 1 means first page, and values above 1 make the
	 * request page by the id of the last loaded blog.
	 */
	private int page = 1;					// 请求微博的页数
	public int groupID = 0;					// 用户选择的分组id，默认0，表示全部
	public String groupName = "全部";		// 用户选择的分组名称
	private boolean loading = false;		// 是否加载中
	/**
	 * Id of the first cached blog of the "all" group, mirrored into preferences under
	 * "newestBlogId" plus the user id.
	 */
	private int newestBlogId = 0;			// 当前缓存的最新微博id
	/**
	 * Request counter changed only by the listeners through nextUpdateCount and resetCounter.
	 */
	private int counter = 0;				// 请求计数
	/**
	 * Set and read by the listeners through setNoMore and isNoMore; nothing in this class branches
	 * on it.
	 */
	private boolean noMore = false;
	public String videoSearchType;			// 过滤视频类型
	private boolean headerAdded;			// 头部是否已经添加
	private FrameLayout newFriendsLayout;	// 新朋友整个顶部布局
	/** 新朋友数量，默认为0 */
	private int newFriendsCount;
	/** 新朋友消息图标 */
	private ImageView newFriendsIcon;
	private TextView newFriendsCountText;
	/** 顶部标题栏 */
	private RelativeLayout titleBar;
	public TextView tv_toptitle;
	private RelativeLayout headerView;
	private Button menuButton;
	private LinearLayout menuItemOne, menuItemTwo, menuItemThree, menuItemFour;
	private PopupWindow popupWindow;
	private View popupView;
	private LinearLayout hintLayout;	// ID提示布局
	private TextView hintText;			// ID文本提示框
	private RunLogService runLogService;
	private PreferencesUtils preferences;

	private Animation rotationAnimation = null;
	private List<ArrayOfVMicroBlog> blogs;// 微博集合
	/**
	 * Raw list from the database or the group response listener; null means the groups are not
	 * known yet and triggers a group request.
	 */
	private List followerGroups;			// follower分组集合
	private WeiboAdapter adapter;		// 首页listView适配器
	private PullToRefreshListView listView;	// 首页listView
		
	/**
	 * One-shot flag: when set, toggleKeyboard skips the database cache for the first page and
	 * clears it once the list is still empty.
	 */
	private boolean skipBlogCache = false;				// 是否跳过缓存
	private Animation collapseAnimation = null;
		
	private LinearLayout draftBar;	// 草稿箱的提示bar
		
	/**
	 * Guards against sending a second group request while one is in flight; cleared by the error
	 * callback or, through clearGroupRequesting, by the response listener.
	 */
	private boolean groupRequesting = false;	// 是否正加载分组列表
	/**
	 * Registered once on the first onCreateView call and unregistered in onDestroy.
	 */
	private CircleTabBroadcastReceiver receiver;

	private MediaUtils mediaUtils;				// 分组选择窗口辅助类
	private View rootView;
	/**
	 * Broadcast action the receiver listens for; FILTER_ACTION_SENDSUCCESSED_BLOGID is an extra
	 * key shared with senders.
	 */
	public static final String FILTER_ACTION = "com.calnoto.homefragment";
	public static final String FILTER_ACTION_SENDSUCCESSED_BLOGID = "FILTER_ACTION_SENDSUCCESSED_BLOGID";

	/**
	 * Broadcast kinds, looked up by number with value.
	 */
	public enum FILTER_ACTION_TYPE {
		
		REFRESH,
		SENDFAILED,
		SENDSUCCESSED;
		/**
		 * Wraps the number with modulo over the three constants, so value(4) gives 4 % 3 = 1,
		 * SENDFAILED; a negative number yields a negative index and throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static FILTER_ACTION_TYPE value(int source) {
			FILTER_ACTION_TYPE[] types = values();
			return types[source % types.length];
		}
	}


	public static TabCircleFragment newIntance() {
		TabCircleFragment fragment = new TabCircleFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new RunLogService is created on every call, even when the cached root view is reused
		// below.
		runLogService=new RunLogService();
		
		// The view tree is built and the first load started only once; later calls return the same
		// rootView with its list and adapter intact.
		if (rootView == null) {
				
			rootView = inflater.inflate(R.layout.fragment_tab_circle, container,
					false);

			menuButton = (Button) rootView.findViewById(R.id.button_menu);
			menuButton.setOnClickListener(this);

			
			titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);

			tv_toptitle = (TextView) rootView
					.findViewById(R.id.tv_top_title);
			tv_toptitle.setText(MainConstants.getAccount().getUserName());
			tv_toptitle.setOnClickListener(this);// 用户名切换分组事件

			

			draftBar = (LinearLayout) rootView.findViewById(R.id.draftbox_bar);
			draftBar.setOnClickListener(this);

			// id布局提示
			hintLayout = (LinearLayout) rootView.findViewById(R.id.hint_ll);
			hintText = (TextView) rootView.findViewById(R.id.hint_tv);
			hintLayout.setVisibility(View.GONE);

			// 新朋友
			newFriendsIcon = (ImageView) rootView.findViewById(R.id.new_friends_icon);
			newFriendsCountText = (TextView) rootView.findViewById(R.id.new_friends_count_text);
			newFriendsCountText.setOnClickListener(this);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.listview_home);
			newFriendsLayout = (FrameLayout) rootView.findViewById(R.id.layout_new_friend);
			newFriendsLayout.setOnClickListener(this);

			preferences = new PreferencesUtils(getActivity());

		

			listView.setOnRefreshListener(new TabCircleRefreshListener(this));
			listView.setOnMoreListener(new TabCircleMoreListener(this));
		
			listView.setOnScrollListener(new TabCircleScrollListener(this));

			requestNewFriendsCount();
			// 首页加载数据
			putData();
		} 
		


		// A reused view may still be attached to the container of an earlier call, and Android
		// refuses to add a view that already has a parent, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}


		// The null check keeps the receiver from being registered twice when onCreateView runs
		// again.
		if (receiver == null) {
			receiver = new CircleTabBroadcastReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(FILTER_ACTION);
			getActivity().registerReceiver(receiver, filter);
		}
		return rootView;
	}


	@Override
	public void onPause() {
		// Stops any media the adapter is playing when the page leaves the foreground.
		if (adapter != null) {
			adapter.destoryPlay();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// 合并了草稿时刷新列表
		if (adapter != null && mergeDrafts()) {
			// mergeDrafts returns true whenever drafts exist and the list is non-empty, so this
			// refresh runs even if no draft was added.
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Pairs with the single registration in onCreateView.
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 合并草稿 listView notifyDataSetChanged
	 * @return
	 */
	private boolean mergeDrafts() {
		// Returns false without touching the list when there are no drafts (and hides the draft
		// bar) or when the list is still empty, so drafts never form a list on their own.
		ArrayList<DraftBean> drafts = DB.getInstance(getActivity()).selectAllDrafts();
		if (drafts != null && !drafts.isEmpty()) {

			if (blogs == null || blogs.isEmpty()) {
				return false;
			}

			boolean sendTask = false;

			List<ArrayOfVMicroBlog> draftBlogs = new ArrayList<ArrayOfVMicroBlog>(drafts.size());
			ArrayOfVMicroBlog blogDraft = null;
			for (DraftBean bean : drafts) {
				// Only drafts with status type 1 or 2 and a non-video type are shown; drafts
				// already present in blogs are skipped, so repeated resumes do not duplicate them.
				if (bean.getStatusType() == 1 || bean.getStatusType() == 2) {
					if (bean.getType() != DRAFTTYPE.DRAFT_VIDEO.ordinal()) {
						if (!BeansUtils.hasDraftBean(blogs, bean)) {
							blogDraft = BeansUtils.DraftBeanToArrayOfVMicroBlog(bean);
							// The reposted blog is looked up in the list as it was before this
							// merge, since the new drafts are only inserted after the loop.
							ArrayOfVMicroBlog reBlog = findBlogById(blogDraft.getFromID());
							blogDraft.setReBlog(reBlog);
							
							draftBlogs.add(blogDraft);
							

							// Marks that a draft is still being sent or failed, by checking its
							// status ordinal lies above DRAFT_NORMAL and at most DRAFT_SENDFAIL.
							if (blogDraft.isSending() && blogDraft.getStatus() > DRAFTSTATUS.DRAFT_NORMAL.ordinal() && blogDraft.getStatus() <= DRAFTSTATUS.DRAFT_SENDFAIL.ordinal()) {
								sendTask = true;
							}
						}
					}

				}
			}

			// Inserts the drafts at the top in the order the database returned them.
			blogs.addAll(0, draftBlogs);

			// The bar is only made visible here, never hidden, when drafts remain; it is hidden
			// only when no drafts exist at all.
			if (sendTask) {
				draftBar.setVisibility(View.VISIBLE);
			}
			return true;
		} else {
			draftBar.setVisibility(View.GONE);
			return false;
		}
	}
	/**
	 * 根据微博id，查找缓存中的微博实体类
	 * 
	 * @param blogId
	 * @return
	 */
	private ArrayOfVMicroBlog findBlogById(int blogId) {
		// Linear scan returning the first blog with a matching id; ids of zero or below and an
		// empty list give null.
		if (blogId > 0 && blogs != null && !blogs.isEmpty()) {
			for (ArrayOfVMicroBlog blog : blogs) {
				if (blog.getId() == blogId) {
					return blog;
				}
			}
		}
		return null;
	}


	
	
	public void onPuaseNineshoot() {

		if (adapter != null) {
			adapter.destoryPlay();
		}

	}

	/**
	 * 请求关注用户的微博列表
	 */
	public void addGetFollowerBlogService() {
		// A user id of 0 stands for no signed-in account, and then no request is sent.
		if (MainConstants.getAccount().getUserId() != 0) {
			runLogService.setStartTime();
			String params;
			// Pages after the first pass the id of the last loaded blog as a cursor; page 1, or an
			// empty list, uses the form without it.
			if (page != 1 && blogs != null && !blogs.isEmpty()) {
				// 以当前列表最后一条微博id分页
				int lastBlogId = blogs.get(blogs.size() - 1).getId();
				params = UrlConstants.follower(MainConstants.getAccount().getUserId(), 0, groupID, page, lastBlogId,
						MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token());
			} else {
				params = UrlConstants.follower(MainConstants.getAccount().getUserId(), 0, groupID, page,
						MainConstants.REQUEST_PAGE_SIZE, MainConstants.getAccount().getAccess_token());
			}
			String url = UrlConstants.URL_FOLLOWER + "?" + params;
			// Logs only the base address, leaving the query with the access token out of the log.
			LogUtil.d("addGetFollowerBlogService url:" + UrlConstants.URL_FOLLOWER);
			// The response listener receives the full url; failures go to
			// CircleFollowerErrorListener.
			jsonRequest = VolleyTools.loadJsonObject(url, new BlogResponseListener(this, url), new CircleFollowerErrorListener(this));
		}
	}

	/**
	 * 显示单选对话框
	 */
	public void showVideoPickDialog() {
		DialogSingleChoice choice = new DialogSingleChoice(getActivity());
		choice.setItems(R.array.video_manage, new TabCircleVideoPickDialogListener(this));
		choice.show();
	}

	/************************************* 新朋友 *****************************************/
	/**
	 * 读取新朋友数量
	 */
	private void requestNewFriendsCount() {
		jsonRequest = VolleyTools.requestString(UrlConstants.URL_NEW_FRIENDS_COUNT + "?" + UrlConstants.getNewFriendsCount(), new CircleFollowerCountListener(this), null);
	}

	/**************************************
	 * 点击事件
	 *****************************************************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_menu:
			// The button toggles: a second tap while the popup shows closes it and rotates the
			// button back.
			if (popupWindow != null && popupWindow.isShowing()) {
				closeBtnPopupWindow();
			} else {
				// A fresh popup view and window are built on every open, and the four menu rows
				// get new listeners each time.
				negative();
				popupView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_popup_window, null);
				menuItemOne = (LinearLayout) popupView.findViewById(R.id.llayout_menu_item_one);
				menuItemTwo = (LinearLayout) popupView.findViewById(R.id.llayout_menu_item_two);
				menuItemThree = (LinearLayout) popupView.findViewById(R.id.llayout_menu_item_three);
				menuItemFour = (LinearLayout) popupView.findViewById(R.id.llayout_menu_item_four);
				// 隐藏背景发布按钮
				LinearLayout llayout_menu_item_background = (LinearLayout) popupView
													.findViewById(R.id.llayout_menu_item_background);
				llayout_menu_item_background.setVisibility(View.GONE);
				// 分隔线布局靠上
				LinearLayout llayout_menu_item_line2 = (LinearLayout) popupView
													.findViewById(R.id.llayout_menu_item_line2);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.TOP;
				llayout_menu_item_line2.setLayoutParams(lp);
				
				// The window fills the screen under the title bar and takes focus, so taps outside
				// the menu content reach popupView, whose click listener closes it.
				popupWindow = new PopupWindow(popupView,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAsDropDown(titleBar);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
				popupWindow.setTouchable(true);
				popupWindow.setOnDismissListener(new TabCircleDismissListener(this));
				popupView.setOnClickListener(new TabCircleCloseClickListener(this));
				menuItemOne.setOnClickListener(new TabCircleVideoClickListener(this));

				menuItemTwo.setOnClickListener(new TabCircleSendBlogClickListener(this));
				
				

				menuItemThree.setOnClickListener(new TabCircleActionClickListener(this));

				

				menuItemFour.setOnClickListener(new TabCircleLiveClickListener(this));
			}
			break;

		

	

		case R.id.tv_top_title:
			// 获取分组数据
			followerGroups = DB.getInstance(getActivity()).getFollowerGroup();
			if (followerGroups == null) {
				if (!groupRequesting) {
					// 用户分组
					addGetuserfollowerGroupService();
				}
			}

			// 显示分组选择窗口
			mediaUtils = new MediaUtils(getActivity());
			mediaUtils.showPopupWindowGroup(followerGroups, groupID, tv_toptitle);
			mediaUtils.setGroupSelectListener(new CircleGroupSelectedListener(this));
			break;

		case R.id.layout_new_friend:
			// The count is handed to MyFriendsActivity in the bundle before it is zeroed below, so
			// the next screen still sees the old value.
			newFriendsCountText.setVisibility(View.GONE);
			newFriendsIcon.setBackgroundResource(R.drawable.new_frinds_selector);
			Intent intent = new Intent(getActivity(), MyFriendsActivity.class);
			Bundle bundle = new Bundle();
			// 关注
			bundle.putInt("service_key", 10060);
			// 从首页过去的
			bundle.putInt("from", 4);
			bundle.putInt("newFriendsCount", newFriendsCount);
			intent.putExtras(bundle);
			startActivity(intent);
			// 新朋友数量置0
			newFriendsCount = 0;
			// Only the label is cleared here; a later count request can show a new number.
			newFriendsCountText.setText("");
			break;

		case R.id.draftbox_bar:
			// 跳转到草稿箱页面
			startActivity(new Intent(getActivity(), DraftActivity.class));
			break;
		}
	}

	
	public void requestGroup() {
		// Dropping the list makes toggleKeyboard pass its empty-list guard and take the reset path
		// for the newly chosen group.
		blogs = null;
		toggleKeyboard(true);
	}

	public void closeBtnPopupWindow() {
		// Rotates the button back from -45 to 0 degrees before dismissing, matching the rotation
		// done by negative on opening.
		positive();
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 正转动画
	 */
	public void positive() {
		// 500 ms linear rotation about the button centre; fillAfter keeps the final angle after
		// the animation ends.
		Animation animation = new RotateAnimation(-45f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(500);
		animation.setFillAfter(true);
		menuButton.startAnimation(animation);
	}

	/**
	 * 反转动画
	 */
	public void negative() {
		Animation animation = new RotateAnimation(0f, -45f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(500);
		animation.setFillAfter(true);
		menuButton.startAnimation(animation);
	}

	/************************************* 数据加载 ******************************************/
	/**
	 * 合并数据
	 */
	public void putData() {
		if (!NetUtil.hasNetWork(getActivity())) {
			// Without a network the header view is removed and groups come from the database only;
			// with a network the field keeps whatever it held, so it is null on the first call.
			if (headerAdded) {
				listView.removeHeaderView(headerView);
				headerAdded = false;
			}
			// 获取分组数据
			followerGroups = DB.getInstance(getActivity()).getFollowerGroup();
		}

		// When groups are still unknown and no request is in flight, they are fetched.
		if (followerGroups == null) {
			if (!groupRequesting) {
				// 用户分组
				addGetuserfollowerGroupService();
			}
		}
		// Passing false keeps the page and adapter, so only an empty list triggers the cache or
		// network load.
		toggleKeyboard(false);
	}

	/**
	 * @param isReset
	 *            是否重置列表数据
	 */
	private void toggleKeyboard(boolean isReset) {
		// Does nothing when the list already holds blogs; both the reset and the loading below
		// need an empty or missing list.
		if (blogs == null || blogs.size() <= 0) {
			blogs = new ArrayList<ArrayOfVMicroBlog>();
			// 重置数据
			if (isReset) {
				// 销毁所有播放器
				onPuaseNineshoot();
				// Reset stops playback, drops the adapter and sets page back to 1, so the next
				// network request starts from the top.
				adapter = null;
				blogs = null;
				blogs = new ArrayList<ArrayOfVMicroBlog>();
				page = 1;
			}
			

			// 从缓存中读取数据
			if (!skipBlogCache && page == 1) {
				// The cache is read per user and group, and only for the first page unless
				// skipBlogCache was set.
				List<ArrayOfVMicroBlog> blogList = DB.getInstance(getActivity()).getBlogList(MainConstants.getAccount().getUserId(), groupID);
				if (blogList != null && blogList.size() > 0) {
					// Only the "all" group, id 0, updates newestBlogId and its stored preference.
					if (groupID == 0) {
						newestBlogId = blogList.get(0).getId();
						preferences.putLong("newestBlogId" + MainConstants.getAccount().getUserId(), newestBlogId);
					}
					blogs = new ArrayList<ArrayOfVMicroBlog>();
					blogs.addAll(blogList);
					// 销毁所有播放器
					onPuaseNineshoot();
					// Page moves to 2 after the cache fills the list, so the next follower request
					// pages by the last cached blog id.
					page++;

					adapter = new WeiboAdapter(getActivity(), blogs, "HomeCircleFragment");

					listView.setAdapter(adapter);
					listView.setMainVisibleItemListener(adapter);
					listView.setSelection(1);
					// The argument is always true here, since this branch runs only with a
					// non-empty cached list.
					listView.onRefreshComplete(blogList == null || blogList.isEmpty() ? false : true);
					

					// 首次加载进来的时候刷新列表
					listView.setRefresh();
				}
			}

			// 从网络中取出数据
			if (blogs == null || blogs.size() <= 0) {
				// Reached when the cache was skipped or empty: the skip flag is cleared so it only
				// affects one load, and setRefresh starts a network refresh.
				if (skipBlogCache) {
					skipBlogCache = false;
				}
				// 首次加载进来的时候刷新列表
				listView.setRefresh();
			}
			}
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		LogUtil.i("TabCircleFragment_onActivityResult_onFragmentResult_requestCode : "+ requestCode);
		// Every result is first passed to the Sina SDK authorisation callback, whatever its
		// request code.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		switch (requestCode) {
		case 118:
			UIUtils.setBlog(data, blogs, adapter, getActivity());
			break;
		case 107:
			//重新获取分组
			addGetuserfollowerGroupService();
				break;
		case 143:
			// -1 is Activity.RESULT_OK; the new blog comes from the "newblog" extra.
			if (-1 == resultCode) {
				if (data != null) {
					ArrayOfVMicroBlog microblog = null;

					microblog = (ArrayOfVMicroBlog) data.getSerializableExtra("newblog");
					if (blogs != null) {
						// The returned blog gets the current account's user, name and
						// certification so the list can show it like server data.
						microblog.setUser(MainConstants.getAccount().getUser());
						microblog.setUserName(microblog.getUser().getUserName());
						microblog.setUserCert(microblog.getUser().getUserCert());
						blogs.add(0, microblog);
						// The new blog at the top becomes newestBlogId, stored in preferences
						// under the same key that toggleKeyboard uses.
						newestBlogId = blogs.get(0).getId();
						preferences.putLong("newestBlogId" + MainConstants.getAccount().getUserId(), newestBlogId);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
			break;
		case 4:
			// A missing result gives a null path, and then no upload screen is started.
			String path = data == null ? null : new MediaUtils(getActivity()).getAbsoluteImagePath(data.getData());
			if (path != null) {
				startActivity(new Intent(getActivity(), UploadVideoActivity.class).putExtra("path", path));
			}
			break;
		default:
			break;
		}

	}


	/**
	 * 用户分组列表请求
	 */

	public void addGetuserfollowerGroupService() {
		// The flag is set before the request is sent, so callers checking it skip duplicate group
		// requests; the answer or an error clears it.
		groupRequesting = true;
		// 获取用户分组信息
		 jsonRequest = VolleyTools.loadJsonObject(UrlConstants.URL_FRIENDSHIPS_GROUPS + "?"
			+ UrlConstants.FollowerGroup(MainConstants.getAccount().getUserId(), MainConstants.getAccount().getAccess_token()), new FollowerGroupResponseListener(this), new Response.ErrorListener() {
				// Clearing the flag on failure lets the next tap on the title or the next putData
				// call request groups again.
				public void onErrorResponse(VolleyError error, Request request) {
					groupRequesting = false;
				}
			});
	}

	
	public void closePopupWindow() {
		// Dismisses the group picker only if it was ever created by a title tap and is currently
		// showing.
		if (mediaUtils != null) {
			if (mediaUtils.getPopMedia()) {
				mediaUtils.dismissPopMedia();
				
			}
		}
		
	}

	// 以下方法供 unnamed 中的监听器访问本页面状态

	public static final String TAG = "TabCircleFragment";

	/**
	 * Each setter returns the value it stored, so a listener can assign and use it in one
	 * expression.
	 */
	public static PullToRefreshListView getListView(TabCircleFragment f) {
		return f.listView;
	}

	public static WeiboAdapter getAdapter(TabCircleFragment f) {
		return f.adapter;
	}

	public static WeiboAdapter setAdapter(TabCircleFragment f, WeiboAdapter adapter) {
		f.adapter = adapter;
		return adapter;
	}

	public static List<ArrayOfVMicroBlog> getBlogs(TabCircleFragment f) {
		return f.blogs;
	}

	public static List<ArrayOfVMicroBlog> setBlogs(TabCircleFragment f, List<ArrayOfVMicroBlog> blogs) {
		f.blogs = blogs;
		return blogs;
	}

	public static boolean isLoading(TabCircleFragment f) {
		return f.loading;
	}

	public static boolean setLoading(TabCircleFragment f, boolean loading) {
		f.loading = loading;
		return loading;
	}

	public static int getPage(TabCircleFragment f) {
		return f.page;
	}

	/**
	 * Pre-increments and returns the new page, so page 2 becomes 3 and 3 is returned.
	 */
	public static int nextPage(TabCircleFragment f) {
		return ++f.page;
	}

	public static int resetPage(TabCircleFragment f) {
		f.page = 1;
		return 1;
	}

	public static boolean isNoMore(TabCircleFragment f) {
		return f.noMore;
	}

	public static boolean setNoMore(TabCircleFragment f, boolean noMore) {
		f.noMore = noMore;
		return noMore;
	}

	public static int getNewestBlogId(TabCircleFragment f) {
		return f.newestBlogId;
	}

	public static int setNewestBlogId(TabCircleFragment f, int id) {
		f.newestBlogId = id;
		return id;
	}

	public static int getCounter(TabCircleFragment f) {
		return f.counter;
	}

	/**
	 * Pre-increments the counter, so the first call after resetCounter returns 1.
	 */
	public static int nextUpdateCount(TabCircleFragment f) {
		return ++f.counter;
	}

	public static int resetCounter(TabCircleFragment f) {
		f.counter = 0;
		return 0;
	}

	/**
	 * Sets the one-shot flag read by toggleKeyboard, making the next first-page load skip the
	 * cache.
	 */
	public static boolean markBlogCacheSkipped(TabCircleFragment f) {
		f.skipBlogCache = true;
		return true;
	}

	public static List getFollowerGroups(TabCircleFragment f) {
		return f.followerGroups;
	}

	public static List setFollowerGroups(TabCircleFragment f, List groups) {
		f.followerGroups = groups;
		return groups;
	}

	public static boolean isGroupRequesting(TabCircleFragment f) {
		return f.groupRequesting;
	}

	public static boolean clearGroupRequesting(TabCircleFragment f) {
		f.groupRequesting = false;
		return false;
	}

	public static RunLogService getRunLogService(TabCircleFragment f) {
		return f.runLogService;
	}

	public static PreferencesUtils getPreferences(TabCircleFragment f) {
		return f.preferences;
	}

	public static TextView getHintText(TabCircleFragment f) {
		return f.hintText;
	}

	public static LinearLayout getDraftBar(TabCircleFragment f) {
		return f.draftBar;
	}

	public static PopupWindow getPopupWindow(TabCircleFragment f) {
		return f.popupWindow;
	}

	public static int getNewFriendsCount(TabCircleFragment f) {
		return f.newFriendsCount;
	}

	public static int setNewFriendsCount(TabCircleFragment f, int count) {
		f.newFriendsCount = count;
		return count;
	}

	public static ImageView getNewFriendsIcon(TabCircleFragment f) {
		return f.newFriendsIcon;
	}

	public static TextView getNewFriendsCountText(TabCircleFragment f) {
		return f.newFriendsCountText;
	}

	public static void refreshNewFriendsCount(TabCircleFragment f) {
		f.requestNewFriendsCount();
	}

	public static void requestFollowerBlogs(TabCircleFragment f) {
		f.addGetFollowerBlogService();
	}

	public static boolean mergeDraftsResult(TabCircleFragment f) {
		return f.mergeDrafts();
	}

	public static void showGroupDialog(TabCircleFragment f) {
		f.showVideoPickDialog();
	}
}
