/*
 * Shows the signed-in account's followed users in a letter-indexed pull-to-refresh list, with
 * address-book and recommendation tabs, and in mode 6 the chosen users as wrapped name chips.
 * Followed users are read from a local table named FOLLOW plus the user id when it exists;
 * otherwise they come from a network request. Listener, handler, thread and runnable objects are
 * built with this activity and reach its private state only through the static accessors at the
 * end. A broadcast re-syncs the chips and selection flags. On stop, a table that was not marked as
 * existing is dropped.
 */
package com.calnoto.weibo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.bean.School;
import com.calnoto.weibo.bean.WorkAndSchool;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.myview.SideBar;
import com.calnoto.weibo.popupwindow.SearchFriendsPopupWindow;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BroadCastBaseActivity;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FriendChoiceHandler;
import unnamed.SelectFriendsAddressBookResponseListener;
import unnamed.SchoolWorkResponseListener;
import unnamed.SelectFriendsRelateUserResponseListener;
import unnamed.SelectFriendsSearchWatcher;
import unnamed.SelectFriendsSideBarListener;
import unnamed.SelectFriendsFollowRefreshListener;
import unnamed.SelectFriendsContactsLoadThread;
import unnamed.FollowListResponseListener;
import unnamed.FollowListErrorListener;
import unnamed.SaveFollowsRunnable;
import unnamed.MobileContactsHandler;

/**
 * 选择关注用户
 */
public class SelectFriendsActivity extends BroadCastBaseActivity {

	private ImageButton returnButton;
	private TextView topActionText;
	private ImageView clearSearchImage;
	private ListView addressBookListView;
	private ListView searchListView;
	private PullToRefreshListView followListView;
	private PullToRefreshListView recommendListView;

	private RelativeLayout emptyRecommendLayout;
	private WorkAndSchool workAndSchool;
	/**
	 * Page number for the recommendation request; starts at 1, resetPage sets it back to 1 and
	 * nextPage advances it.
	 */
	private int recommendPage = 1;


	/**
	 * Set through setHasSelected; the recommendation tab uses it to choose between its list and
	 * the empty layout.
	 */
	private boolean hasRecommendation = false;

	
	/**
	 * 搜索
	 */
	private EditText searchEditText;
	private Button cancelSearchButton;
	private Button relationButton;
	
	
	
	/**
	 * Set in onCreate to "FOLLOW" plus the user id, e.g. user 42 gives FOLLOW42; saveFollowers
	 * inserts into this table.
	 */
	private String followTableName;
	private ProgressDialog progressDialog;

	// 存放字母排序列表数据
	private Map letterMap;
	/**
	 * Followed users for the all tab; null until read from the table or stored through
	 * setFollowers.
	 */
	private List followList;


	// 推荐用户数据
	private List recommendUserList = new ArrayList();
	// 全部 列表
	private FollowAdapter followAdapter;
	private UserAdapter recommendAdapter;

	private SideBar sideBar;
	private Dialog searchDialog;
	private TextView footerText;
	private View footerView;
	// 上个界面的参数
	private int serviceKey;
	/**
	 * Caller's mode. It stays 2 only when the intent has no extras. 4 shows the recommend-friends
	 * entry. 6 enables chosen-user chips and returns the list. 2 opens search results without
	 * waiting for a result.
	 */
	private int fromType = 2;

	/**
	 * While true, onCreate copies the adapter's letter map; clearFirstLoad turns it off.
	 */
	private boolean firstLoad = true;

	private LinearLayout tabIndicatorLayout;
	private RelativeLayout recommendFriendsLayout;
	private Button allFollowButton;
	private Button addressBookButton;
	private Button recommendationButton;
	private TextView allFollowIndicator;
	private TextView addressBookIndicator;
	private TextView recommendationIndicator;
	private FrameLayout searchAddLayout;
	private List addressBookList;
	private AddressBookAdapter addressBookAdapter;
	private boolean contactsPending;
	/** 关注列表请求进行中 */
	private boolean requesting;
	/**
	 * True when the follow table existed in onCreate or after setTableExists; while false, onStop
	 * drops the table.
	 */
	private boolean followTableExists;
	/**
	 * checkMobileUser sets this back to null once the check request is sent.
	 */
	private byte[] mobileData = null;
	private LinearLayout selectedFriendsLayout;
	private ScrollView selectedFriendsScroll;
	private View topSearchBar;
	/**
	 * Users chosen so far, matched to followList by id; onCreate only creates it when fromType is
	 * 6.
	 */
	private List selectedFriends;

	private InputMethodManager inputMethodManager;
	private LinearLayout topSearchView;
	private SearchFriendsPopupWindow searchPopupWindow;

	/**
	 * Builds the search popup; onCreate calls it after the search dialog is set up and before the
	 * mode 6 branch may hand the popup its list.
	 */
	protected void initCommpent() {

		searchPopupWindow = new SearchFriendsPopupWindow(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_friends);

		// 关闭
		returnButton = (ImageButton) findViewById(R.id.btn_return);
		// 搜索
		topActionText = (TextView) findViewById(R.id.top_follow_edit);
		recommendFriendsLayout = (RelativeLayout) findViewById(R.id.top_recommend_friends);

		// 全部关注列表, 推荐列表
		followListView = (PullToRefreshListView) findViewById(R.id.pullrefresh_list);
		recommendListView = (PullToRefreshListView) findViewById(R.id.listView1);

		emptyRecommendLayout = (RelativeLayout) findViewById(R.id.choice_friends_call);
		// Hidden at start; the recommendation tab shows it when there are no recommendations.
		emptyRecommendLayout.setVisibility(View.GONE);

		addressBookListView = (ListView) findViewById(R.id.abl_address_friends);
		footerView = LayoutInflater.from(this)
				.inflate(R.layout.listview_item_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.tvFooter);
		// This footer goes under the search results; clicking it opens the full search in
		// UserListActivity.
		footerText.setText(R.string.result_num_null);

		topSearchView = (LinearLayout) findViewById(R.id.top_view_search);
		topSearchView.setOnClickListener(this);

		// 索引条
		sideBar = (SideBar) findViewById(R.id.sidrbar);

		relationButton = (Button) findViewById(R.id.btn_relation);

		relationButton.setOnClickListener(this);
		recommendFriendsLayout.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		footerText.setOnClickListener(this);
		topActionText.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(true);

		tabIndicatorLayout = (LinearLayout) findViewById(R.id.tab_indicator);
		addressBookButton = (Button) findViewById(R.id.call_book);
		allFollowButton = (Button) findViewById(R.id.all_follow);

		recommendationButton = (Button) findViewById(R.id.personalized_recommendation);

		allFollowButton.setOnClickListener(this);
		addressBookButton.setOnClickListener(this);
		recommendationButton.setOnClickListener(this);

		allFollowIndicator = (TextView) findViewById(R.id.all_follow_indicador);
		addressBookIndicator = (TextView) findViewById(R.id.address_book_indicador);

		recommendationIndicator = (TextView) findViewById(R.id.recommendation_indicador);

		searchAddLayout = (FrameLayout) findViewById(R.id.search_fo_add_layout);

		selectedFriendsLayout = (LinearLayout) findViewById(R.id.AT_search_friends_list_layout);
		selectedFriendsScroll = (ScrollView) findViewById(R.id.scroll_search_friends_layout);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SelectFriendsSideBarListener(
				this));

		followListView.setOnRefreshListener(new SelectFriendsFollowRefreshListener(this));

		// 设置列表显示
		showAllTab();

		topSearchBar = findViewById(R.id.at_top_search_bar);

		// 搜索
		searchDialog = new Dialog(this, R.style.at_friend_dialog);
		View searchView = getLayoutInflater().inflate(
				R.layout.at_friend_search_content, null);
		cancelSearchButton = (Button) searchView.findViewById(R.id.friend_btn_cancel);
		searchEditText = (EditText) searchView.findViewById(R.id.etext_search);
		searchListView = (ListView) searchView.findViewById(R.id.result_listview);
		clearSearchImage = (ImageView) searchView.findViewById(R.id.ivSearch);
		clearSearchImage.setVisibility(View.GONE);
		clearSearchImage.setOnClickListener(this);

		// Added before any adapter is set, since ListView on older Android versions only accepts
		// footers added before setAdapter.
		searchListView.addFooterView(footerView);

		// 搜索事件监听
		searchEditText.addTextChangedListener(searchWatcher);
		cancelSearchButton.setOnClickListener(this);
		searchDialog.setContentView(searchView);
		// Makes the search dialog fill the screen.
		searchDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		initCommpent();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Intent loadIntent = getIntent();

		// Bundle.getInt returns 0 for a missing key, so extras without "from" leave fromType at 0
		// rather than the default 2.
		if (loadIntent.getExtras() != null) {
			Bundle b = loadIntent.getExtras();
			serviceKey = b.getInt("service_key");
			fromType = b.getInt("from");

		}

		if (fromType != 4) {
			recommendFriendsLayout.setVisibility(View.GONE);
		}

		// Both branches hide the tab strip and the search-add area; only modes 2 and 4 start the
		// contacts loader.
		if (fromType == 2 || fromType == 4) {
			tabIndicatorLayout.setVisibility(View.GONE);
			searchAddLayout.setVisibility(View.GONE);

			new SelectFriendsContactsLoadThread(this).start();

		} else {
			tabIndicatorLayout.setVisibility(View.GONE);
			searchAddLayout.setVisibility(View.GONE);
			if (fromType == 6) {
				// 加载传过来的数据
				if (loadIntent.getExtras().getSerializable("choice_friend_list") != null) {
					// A list handed back from an earlier visit (see top_follow_edit in onClick) is
					// restored and drawn as chips; the popup receives the list only in the empty
					// case below.
					selectedFriends = (List) loadIntent.getExtras().getSerializable(
							"choice_friend_list");

					refreshSelectedFriends();

				} else {
					selectedFriends = new ArrayList();
					searchPopupWindow.setFollowList(selectedFriends);
				}
				// 改变搜索图标
				topActionText.setText("完成");
				// In mode 6 the top action shows the text 完成 without its icon, and onClick then
				// returns the chosen list instead of opening search.
				topActionText.setBackgroundDrawable(null);

			}
		}

		// 关注数据 全部，搜索
		followTableName = "FOLLOW"
				+ MainConstants.getAccount().getUserId();
		followTableExists = DB.getInstance(this).tabbleIsExist(followTableName);

		// With a cached table the list is read at once. Otherwise followList stays null here, the
		// progress dialog is shown and the network reply takes over.
		if (followTableExists) {
			followList = this.queryFollowersByName(followTableName, "");
		} else {
			progressDialog.show();
			// 获取我的关注列表
			loadFollowList();
		}

		// Skipped while the list is still being fetched.
		if (followList != null) {

			if (followAdapter == null) {

				// 判断，是否有选中
				if (selectedFriends != null && selectedFriends.size() > 0) {
					// Copies each chosen user's selected flag onto the follower with the same id;
					// the nested loops make chosen × followed comparisons, e.g. 3 × 200 = 600.
					for (int i = 0; i < selectedFriends.size(); i++) {
						for (int j = 0; j < followList.size(); j++) {
							if (((Follower) selectedFriends.get(i)).getId() == ((Follower) followList
									.get(j)).getId()) {
								((Follower) followList.get(j)).setSelected(((Follower) selectedFriends
										.get(i)).isSelected());
							}
						}
					}
				}

				followAdapter = new FollowAdapter(this, followList, fromType);
				followAdapter.setChoiceFriendInfer(new FriendChoiceHandler(this));
				followListView.setAdapter(followAdapter);
			} else {
				followAdapter.notifyDataSetChanged();
			}
			if (firstLoad) {
				// Keeps the adapter's letter map, which helpers read through getLetterMap.
				letterMap = followAdapter.getLetterMap();
			}

			followListView.footerVisible(false);
		}


		// 0 is the all tab; onClick sets 1 for recommendations and 2 for the address book.
		currentTab = 0;

	}

	private int previousTab = 0;
	private int currentTab = 0;

	/**
	 * Rebuilds the chip area from selectedFriends. It removes old rows, then places one TextView
	 * per chosen user in horizontal rows. A new row starts when the next chip plus a 5dp margin
	 * would pass SCREEN_WIDTH. Expects selectedFriends to be non-null.
	 */
	private void refreshSelectedFriends() {
		selectedFriendsScroll.setVisibility(View.VISIBLE);
		if (selectedFriendsLayout.getChildCount() > 0) {
			selectedFriendsLayout.removeAllViews();
		}
		// 创建每一行
		LinearLayout ii = new LinearLayout(this);
		ii.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		ii.setOrientation(LinearLayout.HORIZONTAL);

		// With no chosen users the scroll is hidden again and no row is added.
		if (selectedFriends.size() <= 0) {
			selectedFriendsScroll.setVisibility(View.GONE);
		} else {
			for (int m = 0; m < selectedFriends.size(); m++) {
				final TextView textView = new TextView(this);

				textView.setTextColor(getResources().getColor(
						R.color.nickname_color));
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(14);
				textView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.at_friend_name_bg));

				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

				layoutParams.setMargins((int) (5 * UIUtils.getDensity()),
						(int) (5 * UIUtils.getDensity()), 0, 0);

				textView.setLayoutParams(layoutParams);
				textView.setPadding((int) (5 * UIUtils.getDensity()),
						(int) (5 * UIUtils.getDensity()),
						(int) (5 * UIUtils.getDensity()),
						(int) (5 * UIUtils.getDensity()));

				textView.setText(((Follower) selectedFriends.get(m)).getName() + "");

				// A raw width passed as a MeasureSpec has mode UNSPECIFIED, so these measure calls
				// yield the content width that the row test below compares.
				textView.measure(textView.getMeasuredWidth(), 0);

				// 当前行放不下时换行
				if ((ii.getMeasuredWidth() + textView.getMeasuredWidth()) <= MainConstants.SCREEN_WIDTH
						&& !((ii.getMeasuredWidth() + textView
								.getMeasuredWidth() + (5 * UIUtils.getDensity())) > MainConstants.SCREEN_WIDTH)) {
					ii.addView(textView);
					ii.measure(ii.getMeasuredWidth(), 0);

				} else {
					// Rows are attached only when they are full, and the chip that did not fit
					// opens the next row.
					selectedFriendsLayout.addView(ii);

					ii = new LinearLayout(this);
					ii.setLayoutParams(new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT));
					ii.setOrientation(LinearLayout.HORIZONTAL);
					ii.addView(textView);
				}

			}

			// Attaches the final row, which the loop has not added yet.
			if (ii.getParent() == null) {
				selectedFriendsLayout.addView(ii);
			}
		}

	}

	/** 监听搜索框输入 */
	private TextWatcher searchWatcher = new SelectFriendsSearchWatcher(this);


	@Override
	protected void onResume() {
		// 获取自己的专业和学校
		Map map = new HashMap();
		map.put("uid", "" + MainConstants.getAccount().getUserId());
		map.put("api_key", "YOUR_API_KEY");
		map.put("access_token", MainConstants.getAccount().getAccess_token());

		VolleyTools.requestString(UrlConstants.URL_WORK_AND_SCHOOL,
				map, new SchoolWorkResponseListener(this), null);

		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			// Closing by the return button reports RESULT_OK, as the back key does.
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.top_view_search:
			// The popup is anchored under the chip scroll when chips are shown, otherwise under
			// the top search bar; onReceiveBoradcast refreshes it by the same rule.
			if (selectedFriendsScroll.getVisibility() == View.VISIBLE) {
				searchPopupWindow.showPopup(selectedFriendsScroll);

			} else {
				searchPopupWindow.showPopup(topSearchBar);
			}

			break;

		// 点击推荐好友
		case R.id.top_recommend_friends:
			startActivity(new Intent(this, FindFriendsActivity.class));
			break;
		case R.id.top_follow_edit:
			// Mode 6 returns the chosen list to the caller with result code 9999; other modes open
			// the search dialog.
			if (fromType == 6) {
				Intent rei = new Intent();
				rei.putExtra("choice_friend_list", (Serializable) selectedFriends);
				setResult(9999, rei);
				finish();
			} else {
				// 弹出对话框搜索
				searchDialog.show();
			}
			break;

		// Address-book tab: index 2, shows only the address-book list and its indicator.
		case R.id.call_book:
			currentTab = 2;
			allFollowIndicator.setVisibility(View.INVISIBLE);
			addressBookIndicator.setVisibility(View.VISIBLE);
			followListView.setVisibility(View.INVISIBLE);
			recommendationIndicator.setVisibility(View.INVISIBLE);
			sideBar.setVisibility(View.INVISIBLE);
			addressBookListView.setVisibility(View.VISIBLE);
			recommendListView.setVisibility(View.INVISIBLE);
			emptyRecommendLayout.setVisibility(View.INVISIBLE);

			break;

		case R.id.all_follow:
			currentTab = 0;
			showAllTab();

			break;
		// Recommendation tab: its list appears only when hasRecommendation is true; otherwise the
		// empty layout takes its place.
		case R.id.personalized_recommendation:
			currentTab = 1;
			allFollowIndicator.setVisibility(View.INVISIBLE);
			addressBookIndicator.setVisibility(View.INVISIBLE);
			recommendationIndicator.setVisibility(View.VISIBLE);

			followListView.setVisibility(View.INVISIBLE);
			sideBar.setVisibility(View.INVISIBLE);
			addressBookListView.setVisibility(View.INVISIBLE);
			if (hasRecommendation) {
				recommendListView.setVisibility(View.VISIBLE);
			}

			emptyRecommendLayout.setVisibility(hasRecommendation ? View.INVISIBLE : View.VISIBLE);

			break;

		case R.id.btn_relation:
			// Opens the profile editor with flag "2" and request code 11; onActivityResult does
			// nothing of its own for 11.
			Intent ptt = new Intent(this, EditorUserActivity.class);
			ptt.putExtra("user", MainConstants.getAccount().getUser());
			ptt.putExtra("flag", "2");
			ptt.putExtra("from", "SelectFriendsActivity");
			startActivityForResult(ptt, 11);
			break;

		case R.id.ivSearch:
			searchEditText.setText("");
			break;
		case R.id.friend_btn_cancel:
			searchDialog.dismiss();
			break;
		case R.id.tvFooter:
			// Hides the keyboard, then opens the full search for the typed text. Outside mode 2 it
			// waits for result code 8, which onActivityResult passes on.
			inputMethodManager.hideSoftInputFromWindow(footerText.getWindowToken(), 0);
			Intent intent = new Intent(this, UserListActivity.class);
			Bundle b = new Bundle();
			b.putInt("userID",
					MainConstants.getAccount().getUserId());
			b.putInt("service_key", serviceKey);
			b.putString("search_key", searchEditText.getText() + "");
			b.putString("tag", this.getString(R.string.search_result_value));
			intent.putExtras(b);

			if (fromType == 2) {
				startActivity(intent);
			} else {
				startActivityForResult(intent, 8);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Shows the all-followed list and the letter side bar and hides the other tabs' views; it
	 * leaves currentTab to its callers.
	 */
	private void showAllTab() {
		allFollowIndicator.setVisibility(View.VISIBLE);
		addressBookIndicator.setVisibility(View.INVISIBLE);
		recommendationIndicator.setVisibility(View.INVISIBLE);
		followListView.setVisibility(View.VISIBLE);
		sideBar.setVisibility(View.VISIBLE);
		addressBookListView.setVisibility(View.INVISIBLE);
		recommendListView.setVisibility(View.INVISIBLE);

		emptyRecommendLayout.setVisibility(View.INVISIBLE);

	}

	
	/**
	 * 获取我的关注列表
	 */
	private void loadFollowList(){
		// Stays true until clearRequesting is called; the reply and any error go to the two
		// listener objects built with this activity.
		requesting = true;
		VolleyTools.requestString(UrlConstants.URL_USER_GET_ALLFOLLOW + "?api_key="
                + "YOUR_API_KEY" + "&access_token="
                + MainConstants.getAccount().getAccess_token() + "&uid="
                + MainConstants.getAccount().getUserId(),
                new FollowListResponseListener(this), new FollowListErrorListener(this));
	}
	
	/**
	 * 获得数据
	 */
	private List queryFollowersByName(String name, String tag) {
		List list = new ArrayList();
		Cursor cur = null;

		// An empty tag reads the whole table. Otherwise only usernames containing the tag match,
		// with single quotes doubled to stay inside the SQL literal, e.g. O'Neil becomes O''Neil.
		if (tag.equals("")) {
			cur = DB.getInstance(this).query(name, null, null, null);
		} else {
			cur = DB.getInstance(this).query(name, null,
					"username like '%" + tag.replace("'", "''") + "%'", null);
		}
		// A null cursor yields an empty list rather than null.
		if (cur == null) {
			return list;
		} else {

			while (cur.moveToNext()) {

				// 构建
				Follower follower = new Follower();

				// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so
				// the table must have all five columns.
				follower.setId(cur.getInt(cur
						.getColumnIndexOrThrow("followuserid")));
				follower.setLetter(cur.getString(cur
						.getColumnIndexOrThrow("letter")));
				follower.setName(cur.getString(cur
						.getColumnIndexOrThrow("username")));
				follower.setPic(cur.getString(cur
						.getColumnIndexOrThrow("userimg")));
				follower.setValidateIntroduction(cur.getString(cur
						.getColumnIndexOrThrow("info")));
				list.add(follower);
			}
			cur.close();
			return list;
		}
	}


	/**
	 * 系统重写方法
	 */
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Result 8 from the search list is passed on with the same data and the screen closes,
		// except in mode 4, where it stays open.
		if (arg0 == 8) {
			if (fromType != 4) {
				setResult(8, arg2);
				finish();
			}
		} else if (arg0 == 136 && arg1 == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
		}
	}

	/**
	 * 系统按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK and closes the screen; other keys keep their usual meaning.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// Drops a table that did not exist on opening and was not marked through setTableExists,
		// so the next onCreate fetches the list from the network again. The name is built the same
		// way as followTableName.
		if (!followTableExists) {
			DB.getInstance(this).dropTable(
					"FOLLOW"
							+ MainConstants.getAccount()
									.getUserId());
		}
		// Closes any open dialogs when the screen stops.
		if (searchDialog != null) {
			searchDialog.dismiss();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onStop();
	}

	/**
	 * Handed to helper objects through getReloadTask.
	 */
	private Runnable saveFollowsRunnable = new SaveFollowsRunnable(this);

	/**
	 * Handed to helper objects through getHandler.
	 */
	private Handler handler = new MobileContactsHandler(this);

	@Override
	protected void onRegisterBoradcastAction() {
		// Subscribes to the action that onReceiveBoradcast handles.
		addBroadCastAction("com.calnoto.updateatfriendlist");
	}

	@Override
	public void onReceiveBoradcast(Context context, Intent intent) {

		if (intent.getAction().equals("com.calnoto.updateatfriendlist")) {
			// Redraws the chips, then clears every follower's selected flag and copies it back
			// from any chosen user with the same id, so users dropped from the chosen list show as
			// unselected.
			refreshSelectedFriends();

			// 更新全部关注列表
			if (followList != null) {
				if (followAdapter != null) {
					// 判断，是否有选中
					if (selectedFriends != null) {
						for (int i = 0; i < followList.size(); i++) {
							((Follower) followList.get(i)).setSelected(false);
							for (int j = 0; j < selectedFriends.size(); j++) {
								if (((Follower) selectedFriends.get(j)).getId() == ((Follower) followList
										.get(i)).getId()) {
									((Follower) followList.get(i))
											.setSelected(((Follower) selectedFriends.get(j))
													.isSelected());
								}
							}
						}
					}

				}

				followAdapter.notifyDataSetChanged();

			}
			// 更新popwindow
			// 判断pop 显示在什么位置
			if (selectedFriendsScroll.getVisibility() == View.VISIBLE) {
				// PopupWindow.update with -1 for width and height keeps the current size and only
				// moves the popup to this anchor.
				searchPopupWindow.getSearchPopupWindow().update(selectedFriendsScroll, 0, 0, -1, -1);

			} else {
				searchPopupWindow.getSearchPopupWindow().update(topSearchBar, 0, 0, -1, -1);
			}

		}
	}

	// 供监听器和后台任务访问的方法

	public static RelativeLayout getFooterPanel(SelectFriendsActivity activity) {
		// Static accessors let the listener, handler, thread and runnable objects built with this
		// activity read and change its private state; each setter returns the value it stores.
		return activity.emptyRecommendLayout;
	}

	public static PullToRefreshListView getFriendPullList(SelectFriendsActivity activity) {
		return activity.recommendListView;
	}

	public static int resetPage(SelectFriendsActivity activity) {
		// Resets the recommendation page to 1 and returns 1.
		activity.recommendPage = 1;
		return 1;
	}

	/**
	 * 获取推荐用户
	 */
	public static void requestRelateUser(SelectFriendsActivity activity) {
		// Asks for users related to the first school's name, page recommendPage, REQUEST_PAGE_SIZE
		// per page; workAndSchool must already be set and hold at least one school.
		VolleyTools.requestString(UrlConstants.URL_RELATE_USER + "?"
				+ UrlConstants.getRelateUser(MainConstants.getAccount().getUserId(),
						((School) activity.workAndSchool.getSchools().get(0)).getName(), 2,
						activity.recommendPage, MainConstants.REQUEST_PAGE_SIZE),
				new SelectFriendsRelateUserResponseListener(activity), null);
	}

	public static int getPage(SelectFriendsActivity activity) {
		return activity.recommendPage;
	}

	public static List getTempFriends(SelectFriendsActivity activity) {
		return activity.recommendUserList;
	}

	public static int nextPage(SelectFriendsActivity activity) {
		// Post-increment: returns the current page, then advances it, e.g. page 1 returns 1 and
		// leaves 2.
		return activity.recommendPage++;
	}

	public static UserAdapter getUserAdapter(SelectFriendsActivity activity) {
		return activity.recommendAdapter;
	}

	public static AddressBookAdapter setAddressBookAdapter(SelectFriendsActivity activity, AddressBookAdapter adapter) {
		activity.addressBookAdapter = adapter;
		return adapter;
	}

	public static FollowAdapter setFollowAdapter(SelectFriendsActivity activity, FollowAdapter adapter) {
		activity.followAdapter = adapter;
		return adapter;
	}

	public static UserAdapter setUserAdapter(SelectFriendsActivity activity, UserAdapter adapter) {
		activity.recommendAdapter = adapter;
		return adapter;
	}

	public static WorkAndSchool setWorkAndSchool(SelectFriendsActivity activity, WorkAndSchool workAndSchool) {
		activity.workAndSchool = workAndSchool;
		return workAndSchool;
	}

	public static List<Follower> getChoiceFriendList(SelectFriendsActivity activity) {
		return activity.selectedFriends;
	}

	public static List queryFollowers(SelectFriendsActivity activity, String name, String tag) {
		return activity.queryFollowersByName(name, tag);
	}

	public static List setFollowers(SelectFriendsActivity activity, List list) {
		activity.followList = list;
		return list;
	}

	public static Map setLetterMap(SelectFriendsActivity activity, Map map) {
		activity.letterMap = map;
		return map;
	}

	public static boolean setHasSelected(SelectFriendsActivity activity, boolean hasRecommendation) {
		// The recommendation tab in onClick reads this flag.
		activity.hasRecommendation = hasRecommendation;
		return hasRecommendation;
	}

	public static byte[] setAvatarBytes(SelectFriendsActivity activity, byte[] data) {
		activity.mobileData = data;
		return data;
	}

	public static FollowAdapter getFollowAdapter(SelectFriendsActivity activity) {
		return activity.followAdapter;
	}

	/**
	 * 查询通讯录中已注册的用户
	 */
	public static void checkMobileUser(SelectFriendsActivity activity, String accessToken, String mobiles) {
		// SelectFriendsAddressBookResponseListener, built with this activity, receives the reply.
		VolleyTools.requestString(UrlConstants.URL_CHECK_MOBLE + "?" + UrlConstants.getMobileUserByLocal(accessToken, mobiles),
				new SelectFriendsAddressBookResponseListener(activity), null);
		if (activity.mobileData != null) {
			activity.mobileData = null;
		}
	}

	/**
	 * 将关注列表写入本地表
	 */
	public static void saveFollowers(SelectFriendsActivity activity, List list) {
		// Builds one INSERT per follower into followTableName and runs them all in one
		// DB.insertByTransaction call. letter goes in single quotes and the other text fields in
		// double quotes, each with its own quote doubled, e.g. the name Al"x becomes "Al""x".
		List sqlList = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Follower follower = (Follower) list.get(i);
			sqlList.add("insert into " + activity.followTableName + " (followuserid,letter,username,info,userimg) values("
					+ follower.getId() + ",'" + escapeQuotes(follower.getLetter(), "'") + "',\""
					+ escapeQuotes(follower.getName(), "\"") + "\",\""
					+ escapeQuotes(follower.getValidateIntroduction(), "\"")
					+ "\",\"" + escapeQuotes(follower.getPic(), "\"") + "\");");
		}
		DB.getInstance(activity).insertByTransaction(sqlList);
	}

	// 在 SQL 字面量中把引号写成两个
	private static String escapeQuotes(Object value, String quote) {
		// String.valueOf turns a null value into the text null, so an absent field is stored as
		// that word.
		return String.valueOf(value).replace(quote, quote + quote);
	}

	public static List setSelectedList(SelectFriendsActivity activity, List list) {
		activity.addressBookList = list;
		return list;
	}

	public static void refreshSelectedView(SelectFriendsActivity activity) {
		activity.refreshSelectedFriends();
	}

	public static ImageView getClearImage(SelectFriendsActivity activity) {
		return activity.clearSearchImage;
	}

	public static List setTempFriends(SelectFriendsActivity activity, List list) {
		activity.recommendUserList = list;
		return list;
	}

	public static boolean clearFirstLoad(SelectFriendsActivity activity) {
		activity.firstLoad = false;
		return false;
	}

	public static boolean isTableExists(SelectFriendsActivity activity) {
		return activity.followTableExists;
	}

	public static String getTableName(SelectFriendsActivity activity) {
		return activity.followTableName;
	}

	public static int getFromType(SelectFriendsActivity activity) {
		return activity.fromType;
	}

	public static ListView getPopupList(SelectFriendsActivity activity) {
		return activity.searchListView;
	}

	public static Map<String, Integer> getLetterMap(SelectFriendsActivity activity) {
		return activity.letterMap;
	}

	public static PullToRefreshListView getFollowList(SelectFriendsActivity activity) {
		return activity.followListView;
	}

	public static void loadAllFollowers(SelectFriendsActivity activity) {
		activity.loadFollowList();
	}

	public static boolean isRequesting(SelectFriendsActivity activity) {
		return activity.requesting;
	}

	public static boolean clearRequesting(SelectFriendsActivity activity) {
		// The only place that sets requesting back to false.
		activity.requesting = false;
		return false;
	}

	public static Handler getHandler(SelectFriendsActivity activity) {
		return activity.handler;
	}

	public static boolean isContactsPending(SelectFriendsActivity activity) {
		return activity.contactsPending;
	}

	public static boolean clearContactsPending(SelectFriendsActivity activity) {
		activity.contactsPending = false;
		return false;
	}

	public static byte[] getAvatarBytes(SelectFriendsActivity activity) {
		return activity.mobileData;
	}

	public static ProgressDialog getProgressDialog(SelectFriendsActivity activity) {
		return activity.progressDialog;
	}

	public static Runnable getReloadTask(SelectFriendsActivity activity) {
		return activity.saveFollowsRunnable;
	}

	public static List<Follower> getFollowers(SelectFriendsActivity activity) {
		return activity.followList;
	}

	public static boolean isFirstLoad(SelectFriendsActivity activity) {
		return activity.firstLoad;
	}

	public static boolean setTableExists(SelectFriendsActivity activity) {
		// Marks the table as existing, so onStop keeps it.
		activity.followTableExists = true;
		return true;
	}

	public static List<ArrayOfVUser> getSelectedList(SelectFriendsActivity activity) {
		return activity.addressBookList;
	}

	public static AddressBookAdapter getAddressBookAdapter(SelectFriendsActivity activity) {
		return activity.addressBookAdapter;
	}

	public static ListView getSearchResultList(SelectFriendsActivity activity) {
		return activity.addressBookListView;
	}

	public static WorkAndSchool getWorkAndSchool(SelectFriendsActivity activity) {
		return activity.workAndSchool;
	}

	public static int getTabIndex(SelectFriendsActivity activity) {
		// 0 all followed, 1 recommendations, 2 address book.
		return activity.currentTab;
	}
}
