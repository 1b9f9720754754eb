/*
 * Shows a screen of ways to find friends: four rows each open FriendsActivity with a type code and
 * a title, and a global-search row opens a full-screen dialog with a text box and a
 * pull-to-refresh user list. The public static accessors let the listener classes reach this
 * activity's private state, such as the keyword, page counter, adapter and result list. A search
 * starts when doSearch copies the typed keyword and triggers a refresh on the list. requestUsers
 * then sends the keyword and current page to the user-search URL and hands the reply to the
 * success or error listener.
 */
package com.calnoto.weibo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AddFriendsKeyListener;
import unnamed.AddFriendsFocusListener;
import unnamed.RefreshListener;
import unnamed.UserSearchMoreListener;
import unnamed.UserSearchSuccessListener;
import unnamed.UserSearchErrorListener;

/**
 * 好友添加页面
 */
public class AddFriendsActivity extends BaseActivity {

	// 全局搜索条件
	private String searchKeyword;
	/**
	 * Filled in onCreate with the logged-in account's id as a string.
	 */
	private String userId;
	/**
	 * 1-based page number sent as the page parameter; resetPage puts it back to 1 and
	 * incrementPage advances it.
	 */
	private int page = 1;
	private UserAdapter userAdapter;
	/**
	 * Raw list shared with the search listeners through getUserList; it is created in onCreate, so
	 * it is null before then.
	 */
	private ArrayList userList;
	private boolean enabled = true;
	/**
	 * 从哪里跳入
	 */
	private int fromType = 2;

	private ImageButton backButton;
	private LinearLayout sinaWeiboLayout;
	private LinearLayout contactsLayout;
	private LinearLayout classmatesLayout;
	private TextView titleText;

	// 全局搜索dialog
	private Dialog searchDialog;
	private LinearLayout globalSearchLayout;
	private EditText searchInput;
	private Button cancelButton;
	private PullToRefreshListView searchListView;
	private LinearLayout tencentWeiboLayout;
	private ImageView clearButton;

	// 软键盘
	private InputMethodManager inputMethodManager;

	// 用户选择的所属服务器
	private int serviceKey;

	/**
	 * Returns the same adapter it stores, so a caller can assign it and use it in one expression.
	 */
	public static UserAdapter setUserAdapter(AddFriendsActivity activity, UserAdapter adapter) {
		activity.userAdapter = adapter;
		return adapter;
	}

	// ******************全局搜索******************//
	public static void doSearch(AddFriendsActivity activity) {
		// The raw text is kept with any surrounding spaces; only the emptiness check below trims
		// it.
		activity.searchKeyword = activity.searchInput.getText().toString();
		// Blank input starts no refresh, so no request goes out: "  " trims to empty and is
		// skipped, while " ab " is stored as " ab " and refreshes the list.
		if (!activity.searchKeyword.trim().equals("")) {
			activity.searchListView.setRefresh();
		}
	}

	public static EditText getSearchInput(AddFriendsActivity activity) {
		return activity.searchInput;
	}

	public static Dialog getSearchDialog(AddFriendsActivity activity) {
		return activity.searchDialog;
	}

	// 重置搜索的起始页
	public static int resetPage(AddFriendsActivity activity) {
		// Returns the literal 1 rather than reading the field back, which matches the value just
		// set.
		activity.page = 1;
		return 1;
	}

	// 请求用户列表，包括下拉刷新和上滑加载
	public static void requestUsers(AddFriendsActivity activity) {
		// Each call builds a fresh map from the current keyword and page, so the page must already
		// be set by resetPage or incrementPage before calling.
		HashMap<String, String> necessaryMap = new HashMap<String, String>();
		necessaryMap.put("q", activity.searchKeyword);
		// Page and count go out as decimal strings; with page 3 this asks for the third slice of
		// REQUEST_PAGE_SIZE results.
		necessaryMap.put("page", activity.page + "");
		necessaryMap.put("count", MainConstants.REQUEST_PAGE_SIZE + "");
		necessaryMap.put("typeid", 0 + "");
		// Reads the account again on every request instead of using the userId field.
		necessaryMap.put("uid", MainConstants.getAccount().getUserId() + "");
		necessaryMap.put("api_key", "YOUR_API_KEY");

		// Results arrive asynchronously through the two listeners, each holding this activity;
		// userList and userAdapter are not touched here.
		VolleyTools.requestString(UrlConstants.URL_USER_SEARCH, necessaryMap,
				new UserSearchSuccessListener(activity),
				new UserSearchErrorListener(activity));
	}

	public static int getPage(AddFriendsActivity activity) {
		return activity.page;
	}

	public static PullToRefreshListView getSearchListView(AddFriendsActivity activity) {
		return activity.searchListView;
	}

	public static ArrayList getUserList(AddFriendsActivity activity) {
		return activity.userList;
	}

	public static UserAdapter getUserAdapter(AddFriendsActivity activity) {
		return activity.userAdapter;
	}

	// 返回当前页码后再加一
	public static int incrementPage(AddFriendsActivity activity) {
		// Post-increment: with page at 2 this returns 2 and leaves page at 3.
		return activity.page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_friends);
		backButton = (ImageButton) findViewById(R.id.title_bar_left_button);
		globalSearchLayout = (LinearLayout) findViewById(R.id.add_friends_global_layout);
		contactsLayout = (LinearLayout) findViewById(R.id.add_friends_contacts_layout);
		classmatesLayout = (LinearLayout) findViewById(R.id.add_friends_classmates_layout);
		sinaWeiboLayout = (LinearLayout) findViewById(R.id.add_friends_sina_weibo_layout);
		tencentWeiboLayout = (LinearLayout) findViewById(R.id.add_friends_tenent_weibo_layout);

		// This activity, through BaseActivity, is the click listener for every row and for the
		// dialog's buttons; onClick dispatches by view id.
		tencentWeiboLayout.setOnClickListener(this);
		globalSearchLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		classmatesLayout.setOnClickListener(this);
		sinaWeiboLayout.setOnClickListener(this);

		// Kept for onKeyDown; the cancel button fetches its own manager instead.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		titleText = (TextView) findViewById(R.id.title_bar_title);

		// 全局搜索对话框
		searchDialog = new Dialog(this, R.style.MyDialog);
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent, so the window size is set separately with setLayout below.
		View dialogVIew = inflater.inflate(R.layout.add_friends_search, null);
		cancelButton = (Button) dialogVIew
				.findViewById(R.id.title_add_friends_search_cancle); // 取消按钮
		searchInput = (EditText) dialogVIew
				.findViewById(R.id.asGlobalSearchInput); // 搜索输入框
		searchListView = (PullToRefreshListView) dialogVIew
				.findViewById(R.id.user_list); // 搜索列表
		clearButton = (ImageView) dialogVIew.findViewById(R.id.title_clear_button); 
		clearButton.setOnClickListener(this);
		searchInput.setHint("全局搜索");
		searchInput.setFocusable(true);
		// 设置输入监听
		searchInput.setOnKeyListener(new AddFriendsKeyListener(this));

		// Key and focus handling for the box live in the listener classes, which get this activity
		// to call the static helpers.
		searchInput.setOnFocusChangeListener(new AddFriendsFocusListener(this));

		// 下拉刷新和滚动加载
		searchListView.setOnRefreshListener(new RefreshListener(this));
		searchListView.setOnMoreListener(new UserSearchMoreListener(this));
		// Refresh and load-more are wired to separate listeners that both hold this activity.
		searchListView.setFooterDividersEnabled(false);

		cancelButton.setOnClickListener(this);

		// 全局搜索对话框内容
		searchDialog.setContentView(dialogVIew);

		// Stretches the dialog window to the full screen width and height.
		searchDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// 保存搜索结果的数组
		userList = new ArrayList();
		userId = String.valueOf(MainConstants.getAccount().getUserId());

		// 从上一个页面接受来（"service_key"，服务器key）
		Intent intent = getIntent();
		// Without extras, serviceKey stays 0 and fromType keeps its default of 2.
		if (intent.getExtras() != null) {
			Bundle extras = intent.getExtras();
			serviceKey = extras.getInt("service_key");
			// getInt returns 0 for a missing key, so extras that lack "from" set fromType to 0,
			// not 2.
			fromType = extras.getInt("from");

		}
		titleText.setText("全局搜索");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		// The four source rows differ only in the friendstype code (contacts 0, classmates 1, Sina
		// Weibo 2, Tencent Weibo 3) and the title they pass to FriendsActivity.
		switch (view.getId()) {
		case R.id.title_bar_left_button:
			// Reports RESULT_OK to the caller before closing.
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.add_friends_global_layout:
			searchDialog.show();
			break;
		case R.id.add_friends_contacts_layout:
			Intent contactsIntent = new Intent(AddFriendsActivity.this,
					FriendsActivity.class);
			contactsIntent.putExtra("friendstype", 0);
			contactsIntent.putExtra("title", "通讯录");
			AddFriendsActivity.this.startActivity(contactsIntent);
			break;
		case R.id.add_friends_classmates_layout:
			Intent classmatesIntent = new Intent(AddFriendsActivity.this,
					FriendsActivity.class);
			classmatesIntent.putExtra("friendstype", 1);
			classmatesIntent.putExtra("title", "校友");
			AddFriendsActivity.this.startActivity(classmatesIntent);
			break;
		case R.id.add_friends_sina_weibo_layout:
			Intent sinaWeiboIntent = new Intent(AddFriendsActivity.this,
					FriendsActivity.class);
			sinaWeiboIntent.putExtra("friendstype", 2);
			sinaWeiboIntent.putExtra("title", "新浪微博");
			AddFriendsActivity.this.startActivity(sinaWeiboIntent);
			break;
		case R.id.add_friends_tenent_weibo_layout:
			Intent tenentWeiboIntent = new Intent(AddFriendsActivity.this,
					FriendsActivity.class);
			tenentWeiboIntent.putExtra("friendstype", 3);
			tenentWeiboIntent.putExtra("title", "腾讯微博");
			AddFriendsActivity.this.startActivity(tenentWeiboIntent);
			break;
		case R.id.title_clear_button:
			// Empties the box only; the result list and stored keyword stay as they are.
			searchInput.setText("");
			break;
		case R.id.title_add_friends_search_cancle:
			if (searchInput != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard before dismissing, so it does not stay up over the screen
				// behind.
				imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			}
			searchDialog.dismiss();
			break;
		case R.id.add_friends_search_button: {
			// 跳入用户列表页面
			Intent intent = new Intent(AddFriendsActivity.this,
					UserListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("userID", MainConstants.getAccount().getUserId());
			bundle.putInt("service_key", serviceKey);
			// Passes the raw box text, the account id and serviceKey on to UserListActivity.
			bundle.putString("search_key", searchInput.getText() + "");
			bundle.putString("tag", getString(R.string.observ3));
			intent.putExtras(bundle);
			// With fromType 2 the list is started plainly; any other value waits for a result
			// under request code 8, which onActivityResult handles.
			if (fromType == 2) {
				startActivity(intent);
			} else {
				startActivityForResult(intent, 8);
			}
			break;
		}
		}
	}

	@Override
	/** 从用户列表页面回调回来 */
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// For code 8, the result is forwarded with code 8 and the same data and this screen
		// closes, unless fromType is 4, in which case it stays open and forwards nothing.
		if (requestCode == 8) {
			if (fromType != 4) {
				setResult(8, intent);
				finish();
			}
		} else if (requestCode == 136 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
		}
	}

	/** 返回键：隐藏软键盘并关闭页面 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the keyboard, sets RESULT_OK and finishes, then still passes the key to the
		// base class; other keys go straight to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (searchInput != null) {
				inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			}
			setResult(RESULT_OK);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
