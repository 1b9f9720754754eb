/*
 * Shows one kind of friend list, chosen by the friendstype extra: contacts already registered,
 * schoolmates, Sina Weibo friends or QQ friends. onCreate does one of three things: it starts the
 * contacts read-and-upload thread, requests work and school data, or refreshes the third-party
 * list when a stored uid or openId exists, otherwise showing that platform's login layout. Every
 * kind shares one PullToRefreshListView. Helper listeners drive it through the static accessors,
 * using page for the third-party and schoolmate lists and contactsPage for contacts.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.adapter.RecentContactsAdapter;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.School;
import com.calnoto.weibo.bean.WorkAndSchool;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.sina.RequestListener;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AuthResultHandler;
import unnamed.ContactsErrorListener;
import unnamed.ContactsMoreListener;
import unnamed.ContactsReadThread;
import unnamed.ContactsRefreshErrorListener;
import unnamed.ContactsResponseListener;
import unnamed.ContactsUploadHandler;
import unnamed.ContactsUploadListener;
import unnamed.FriendsErrorListener;
import unnamed.FriendsErrorResponseListener;
import unnamed.FriendsMessageHandler;
import unnamed.FriendsRefreshListener;
import unnamed.FriendsResponseListener;
import unnamed.FriendsSinaUidRequestListener;
import unnamed.FriendsSinaMoreListener;
import unnamed.SinaRefreshListener;
import unnamed.TencentLoginClickListener;
import unnamed.TencentMoreListener;
import unnamed.TencentRefreshListener;
import unnamed.UserListResponseListener;
import unnamed.FriendsWorkSchoolResponseListener;

/**
 * 找朋友：friendstype 0 通讯录, 1 校友, 2 新浪微博, 3 腾讯(QQ)
 */
public class FriendsActivity extends BaseActivity {

	private int friendsType;
	private int userId;
	/**
	 * Both counters start at 1; page 1 means a refresh that replaces the list, and higher pages
	 * append.
	 */
	private int page = 1, contactsPage = 1;
	private boolean canRefresh = true, loading;
	private List userList = new ArrayList();
	private AddressBookAdapter addressBookAdapter;
	private RecentContactsAdapter recentAdapter;
	private UserAdapter userAdapter;
	private WorkAndSchool workAndSchool;
	private Preferences preferences;
	private Handler shareHandler = new FriendsMessageHandler(this);
	private RequestListener shareListener = new FriendsSinaUidRequestListener(this);
	/** QQ 授权结果 */
	public Handler handler = new AuthResultHandler(this);

	private ImageButton backButton;
	private TextView titleText;
	private PullToRefreshListView listView;
	/**
	 * Overlay views: a loading layout plus the Tencent, Sina and schoolmate prompts, each made
	 * visible only for its own friendstype or state.
	 */
	private View contentLayout, tencentLayout, sinaLayout, fellowLayout;

	public static PullToRefreshListView getListView(FriendsActivity a) {
		return a.listView;
	}

	public static View getContentLayout(FriendsActivity a) {
		return a.contentLayout;
	}

	public static View getTencentLayout(FriendsActivity a) {
		return a.tencentLayout;
	}

	public static View getSinaLayout(FriendsActivity a) {
		return a.sinaLayout;
	}

	public static View getFellowLayout(FriendsActivity a) {
		return a.fellowLayout;
	}

	public static boolean isCanRefresh(FriendsActivity a) {
		return a.canRefresh;
	}

	public static boolean setCanRefresh(FriendsActivity a, boolean canRefresh) {
		a.canRefresh = canRefresh;
		return canRefresh;
	}

	public static boolean setLoading(FriendsActivity a, boolean loading) {
		a.loading = loading;
		return loading;
	}

	public static int getContactsPage(FriendsActivity a) {
		return a.contactsPage;
	}

	public static int resetContactsPage(FriendsActivity a) {
		a.contactsPage = 1;
		return 1;
	}

	public static int nextContactsPage(FriendsActivity a) {
		return a.contactsPage++;
	}

	public static int getPage(FriendsActivity a) {
		return a.page;
	}

	public static int resetPage(FriendsActivity a) {
		a.page = 1;
		return 1;
	}

	/**
	 * Same effect as resetPage.
	 */
	public static int resetPageIndex(FriendsActivity a) {
		return resetPage(a);
	}

	/**
	 * Post-increment: it returns the page in use and leaves the next one, for example returning 1
	 * and leaving 2.
	 */
	public static int nextPage(FriendsActivity a) {
		return a.page++;
	}

	public static List getUserList(FriendsActivity a) {
		return a.userList;
	}

	public static List setUserList(FriendsActivity a, List list) {
		a.userList = list;
		return list;
	}

	public static AddressBookAdapter getAddressBookAdapter(FriendsActivity a) {
		return a.addressBookAdapter;
	}

	public static AddressBookAdapter setAddressBookAdapter(FriendsActivity a, AddressBookAdapter adapter) {
		a.addressBookAdapter = adapter;
		return adapter;
	}

	public static void clearRecentAdapter(FriendsActivity a) {
		a.recentAdapter = null;
	}

	public static UserAdapter getUserAdapter(FriendsActivity a) {
		return a.userAdapter;
	}

	public static UserAdapter setUserAdapter(FriendsActivity a, UserAdapter adapter) {
		a.userAdapter = adapter;
		return adapter;
	}

	public static WorkAndSchool getWorkAndSchool(FriendsActivity a) {
		return a.workAndSchool;
	}

	public static WorkAndSchool setWorkAndSchool(FriendsActivity a, WorkAndSchool workAndSchool) {
		a.workAndSchool = workAndSchool;
		return workAndSchool;
	}

	public static Preferences getPreferences(FriendsActivity a) {
		return a.preferences;
	}

	public static int getUserId(FriendsActivity a) {
		return a.userId;
	}

	/**
	 * Returns the same userId as getUserId.
	 */
	public static int getUserId7(FriendsActivity a) {
		return a.userId;
	}

	public static Handler getShareHandler(FriendsActivity a) {
		return a.shareHandler;
	}

	public static RequestListener getShareListener(FriendsActivity a) {
		return a.shareListener;
	}

	/** 第一页结束下拉刷新, 之后结束加载更多 */
	public static void completeRefresh(FriendsActivity a) {
		// Keyed on contactsPage, so it fits only the contacts list; both branches pass true.
		if (a.contactsPage == 1) {
			a.listView.onRefreshComplete(true);
		} else {
			a.listView.onMoreComplete(true);
		}
	}

	/** 通讯录中已注册的用户 */
	public static void requestContactsFollows(FriendsActivity a) {
		// The token, contactsPage and page size go into the query string; failures go to
		// ContactsErrorListener.
		VolleyTools.requestString(UrlConstants.URL_USERCONTACTSFOLLOWS + "?" + UrlConstants.getUserContactsFollows(
				MainConstants.getAccount().getAccess_token(), a.contactsPage, MainConstants.REQUEST_PAGE_SIZE),
				new ContactsResponseListener(a), new ContactsErrorListener(a));
	}

	/** 上传通讯录(手机号和名字), 成功后刷新列表 */
	public static void uploadContacts(FriendsActivity a, Set contacts) {
		// Builds two comma-joined strings in the set's iteration order, so each name sits at the
		// same position as its mobile. For example, (m1, "A, B") and (m2, null) give mobile
		// "m1,m2" and name "A  B,".
		StringBuffer mobiles = new StringBuffer(), names = new StringBuffer();
		for (Iterator it = contacts.iterator(); it.hasNext();) {
			ArrayOfVUser user = (ArrayOfVUser) it.next();
			mobiles.append(mobiles.length() > 0 ? "," : "").append(user.getMobile());
			// Commas inside a name become spaces so they cannot shift the positions; a null name
			// becomes an empty entry.
			names.append(names.length() > 0 ? "," : "").append(
					user.getUserName() == null ? "" : user.getUserName().replace(",", " "));
		}
		HashMap params = new HashMap();
		params.put("mobile", mobiles.toString());
		params.put("name", names.toString());
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// An empty set still sends the request, with empty mobile and name values.
		VolleyTools.requestString(UrlConstants.URL_PUSHCONTACTS, params, new ContactsUploadListener(a),
				new ContactsRefreshErrorListener(a));
	}

	/** 第三方平台上的好友, type_ex 1 新浪, 2 腾讯 */
	public static void requestThirdPartFriends(FriendsActivity a, String accessToken, String uid) {
		// type_ex is 1 when friendsType is 2 and 2 for any other value, matching the adapter type
		// chosen in handleUserListResponse.
		String url = UrlConstants.URL_USER_GET_THIRD_PART + "?" + UrlConstants.thirdPartParams2("YOUR_API_KEY",
				MainConstants.getAccount().getAccess_token(), accessToken, uid, a.page, a.friendsType == 2 ? 1 : 2);
		VolleyTools.requestString(url, new FriendsResponseListener(a), new FriendsErrorListener(a));
	}

	/** 校友 */
	public static void requestSchoolFellows(FriendsActivity a) {
		// Needs workAndSchool set with at least one school; only the first school's name is
		// queried, using the same page counter as the third-party lists.
		VolleyTools.requestString(UrlConstants.URL_RELATE_USER + "?" + UrlConstants.getRelateUser(a.userId,
				((School) a.workAndSchool.getSchools().get(0)).getName(), 2, a.page, MainConstants.REQUEST_PAGE_SIZE),
				new UserListResponseListener(a), new FriendsErrorResponseListener(a));
	}

	/** 第三方好友列表：第一页替换, 之后追加 */
	public static void handleUserListResponse(FriendsActivity a, String json) {
		List list = null;
		try {
			list = ParserJson.parseUserList(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null result, a parse failure or an error entry in the first element ends the refresh,
		// shows an error toast and leaves page unchanged.
		if (list == null || (!list.isEmpty() && ((ArrayOfVUser) list.get(0)).getErrorInfo() != null)) {
			a.listView.onRefreshComplete(true);
			Toast.makeText(a, R.string.getdataerror, Toast.LENGTH_SHORT).show();
			return;
		}
		if (a.page == 1) {
			a.userList.clear();
		}
		a.userList.addAll(list);
		// The adapter is created once around userList and later pages only notify it;
		// clearRecentAdapter forces a new one on the next response.
		if (a.recentAdapter == null) {
			a.recentAdapter = new RecentContactsAdapter(a, a.userList, a.friendsType == 2 ? 1 : 2);
			a.listView.setAdapter(a.recentAdapter);
		} else {
			a.recentAdapter.notifyDataSetChanged();
		}
		if (a.page == 1) {
			a.listView.onRefreshComplete(!list.isEmpty());
		} else {
			a.listView.onMoreComplete(!list.isEmpty());
		}
		// page advances only after a successful response: after page 1 it becomes 2, so the next
		// load-more asks for page 2.
		a.page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends);
		friendsType = getIntent().getIntExtra("friendstype", 0);
		userId = MainConstants.getAccount().getUserId();
		preferences = new Preferences(this);
		backButton = (ImageButton) findViewById(R.id.friends_back);
		titleText = (TextView) findViewById(R.id.friends_title);
		listView = (PullToRefreshListView) findViewById(R.id.friends_list);
		contentLayout = findViewById(R.id.friends_loading);
		tencentLayout = findViewById(R.id.friends_tencent_layout);
		sinaLayout = findViewById(R.id.friends_sina_layout);
		fellowLayout = findViewById(R.id.friends_fellow_layout);
		titleText.setText(getIntent().getStringExtra("title"));
		backButton.setOnClickListener(this);
		findViewById(R.id.friends_tencent_login).setOnClickListener(new TencentLoginClickListener(this, this));
		findViewById(R.id.friends_sina_login).setOnClickListener(this);
		findViewById(R.id.friends_fellow_edit).setOnClickListener(this);
		String uid = "" + userId;
		// 0 is also the default when the extra is missing, and any value above 2 takes the Tencent
		// branch.
		if (friendsType == 0) {
			listView.setOnRefreshListener(new FriendsRefreshListener(this));
			listView.setOnMoreListener(new ContactsMoreListener(this));
			contentLayout.setVisibility(View.VISIBLE);
			// The contacts thread runs off the main thread and reports back through
			// ContactsUploadHandler.
			new ContactsReadThread(this, new ContactsUploadHandler(this)).start();
		} else if (friendsType == 1) {
			contentLayout.setVisibility(View.VISIBLE);
			HashMap params = new HashMap();
			params.put("uid", uid);
			params.put("access_token", MainConstants.getAccount().getAccess_token());
			params.put("api_key", "YOUR_API_KEY");
			VolleyTools.requestString(UrlConstants.URL_WORK_AND_SCHOOL, params, new FriendsWorkSchoolResponseListener(this),
					new FriendsErrorListener(this));
		} else if (friendsType == 2) {
			listView.setOnRefreshListener(new SinaRefreshListener(this));
			listView.setOnMoreListener(new FriendsSinaMoreListener(this));
			// A uid above 0 refreshes at once; otherwise the list is hidden behind the Sina login
			// layout.
			if (preferences.getSinaUid(userId) > 0) {
				listView.setRefresh();
			} else {
				sinaLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		} else {
			listView.setOnRefreshListener(new TencentRefreshListener(this));
			listView.setOnMoreListener(new TencentMoreListener(this));
			String openId = preferences.getTencentUid2(uid);
			// Both a null and an empty openId lead to the Tencent login layout.
			if (openId != null && !openId.equals("")) {
				listView.setRefresh();
			} else {
				tencentLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v.getId() == R.id.friends_sina_login) {
			// The loading overlay is shown before the Sina login starts.
			contentLayout.setVisibility(View.VISIBLE);
			SinaSDK.login(this, shareHandler, false);
		} else if (v.getId() == R.id.friends_fellow_edit) {
			Intent intent = new Intent(this, EditorUserActivity.class);
			intent.putExtra("user", MainConstants.getAccount().getUser());
			intent.putExtra("flag", "2");
			intent.putExtra("from", "FriendsActivity");
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Sina authorization results are passed to the SDK before the base class handles them.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
