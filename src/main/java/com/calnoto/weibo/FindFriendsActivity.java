/*
 * Hosts a five-page ViewPager that suggests people to follow from the phone's contacts, Sina
 * Weibo, Renren, schoolmates and colleagues. onCreate builds every page from one layout, starts
 * the contacts loader thread, loads the Sina and Renren lists at once when a uid is stored, and
 * requests the user's work and school data. Helper listeners and handlers built with this activity
 * reach its private lists, adapters and page counters through the static accessors, then call back
 * into the request and display methods. Each list has its own page counter starting at 1; page 1
 * replaces the list contents and later pages append.
 */
package com.calnoto.weibo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnoto.weibo.adapter.AddressBookAdapter;
import com.calnoto.weibo.adapter.FriendsPagerAdapter;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.School;
import com.calnoto.weibo.bean.Work;
import com.calnoto.weibo.bean.WorkAndSchool;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.sina.RequestListener;
import com.calnoto.weibo.utils.AddressBookReader;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.volleyutils.VolleyTools;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressBookResponseListener;
import unnamed.ContactsLoadThread;
import unnamed.FindFriendsProgressHandler;
import unnamed.FindFriendsRefreshListener;
import unnamed.FindFriendsRequestResponse;
import unnamed.FindFriendsUserListResponse;
import unnamed.FriendListResponseListener;
import unnamed.RenrenLoginHandler;
import unnamed.FindFriendsRenrenLoginListener;
import unnamed.RenrenMoreListener;
import unnamed.RenrenRefreshListener;
import unnamed.SinaLoginHandler;
import unnamed.SinaMoreListener;
import unnamed.SinaUidRequestListener;
import unnamed.WorkSchoolResponseListener;

/**
 * 推荐好友：手机通讯录、新浪微博、人人网、同学、同事五页
 */
public class FindFriendsActivity extends BaseActivity {

	/**
	 * Tab titles by index; the same indices 0 to 4 select the entries of tabs, hintLayouts and
	 * lists.
	 */
	private static final String[] TAB_TITLES = { "通讯录", "新浪微博", "人人网", "同学", "同事" };

	private int userId;
	private int simState;
	private Preferences preferences;
	private AddressBookReader addressBookReader;
	/**
	 * These helpers are created at field initialisation with this activity, so they exist before
	 * onCreate runs; the static getters below hand them to the login and loader code.
	 */
	private Handler contactsHandler = new FindFriendsProgressHandler(this);
	private Handler sinaLoginHandler = new SinaLoginHandler(this);
	private Handler renrenHandler = new RenrenLoginHandler(this);
	private RequestListener sinaRequestListener = new SinaUidRequestListener(this);
	private RenRenSDK renrenSdk;
	private ProgressDialog progressDialog;
	private WorkAndSchool workAndSchool;

	/**
	 * Shared with the loader thread and the address-book response listener through getContacts and
	 * setContacts; it starts as an empty list.
	 */
	private List contacts = new ArrayList();
	private AddressBookAdapter addressBookAdapter;
	private List sinaFriends = new ArrayList(), renrenFriends = new ArrayList();
	private UserAdapter sinaAdapter, renrenAdapter;
	/**
	 * Next page to request for each third-party list; reset to 1 before a fresh load and advanced
	 * each time a response is handed to showThirdPartUsers.
	 */
	private int sinaPage = 1, renrenPage = 1;
	/** 同学: workFriends/workAdapter/schoolPage, 同事: schoolFriends/schoolAdapter/workPage */
	private List workFriends = new ArrayList(), schoolFriends = new ArrayList();
	private UserAdapter workAdapter, schoolAdapter;
	private int schoolPage = 1, workPage = 1;

	private ImageButton backButton;
	private ViewPager pager;
	/**
	 * Filled in onCreate with one entry per page in tab order: 0 contacts, 1 Sina, 2 Renren, 3 and
	 * 4 the school and work pages.
	 */
	private TextView[] tabs = new TextView[5];
	private View[] hintLayouts = new View[5];
	private PullToRefreshListView[] lists = new PullToRefreshListView[5];
	private ProgressBar loadingBar;

	// --- 手机通讯录

	public static List getContacts(FindFriendsActivity a) {
		return a.contacts;
	}

	/**
	 * Returns its argument so a caller can assign and use the list in one expression.
	 */
	public static List setContacts(FindFriendsActivity a, List contacts) {
		a.contacts = contacts;
		return contacts;
	}

	public static AddressBookAdapter getAddressBookAdapter(FindFriendsActivity a) {
		return a.addressBookAdapter;
	}

	public static AddressBookAdapter setAddressBookAdapter(FindFriendsActivity a, AddressBookAdapter adapter) {
		a.addressBookAdapter = adapter;
		return adapter;
	}

	public static ListView getMobileListView(FindFriendsActivity a) {
		// The contacts page always uses slot 0 of the shared view arrays.
		return a.lists[0];
	}

	public static View getMobileBoundLayout(FindFriendsActivity a) {
		return a.hintLayouts[0];
	}

	/**
	 * Page 0's progress spinner, assigned in onCreate.
	 */
	public static ProgressBar getLoadingBar(FindFriendsActivity a) {
		return a.loadingBar;
	}

	public static int getSimState(FindFriendsActivity a) {
		return a.simState;
	}

	public static AddressBookReader getAddressBookReader(FindFriendsActivity a) {
		return a.addressBookReader;
	}

	public static Handler getContactsHandler(FindFriendsActivity a) {
		return a.contactsHandler;
	}

	/** 查出通讯录中哪些手机号已注册 */
	public static void requestCheckMobile(FindFriendsActivity a, String accessToken, String mobiles) {
		// The token and the joined mobile numbers go into the query string; replies go to
		// AddressBookResponseListener, and no error listener is passed.
		VolleyTools.requestString(UrlConstants.URL_CHECK_MOBLE + "?" + UrlConstants.getMobileUserByLocal(accessToken, mobiles),
				new AddressBookResponseListener(a), null);
	}

	// --- 新浪微博, 人人网

	public Preferences getPreferences() {
		return preferences;
	}

	public static Preferences getPreferences(FindFriendsActivity a) {
		return a.preferences;
	}

	/**
	 * Returns the same userId as the static overload below.
	 */
	public int getUserId6() {
		return userId;
	}

	public static int getUserId6(FindFriendsActivity a) {
		return a.userId;
	}

	public void setSinaFriends(List list) {
		sinaFriends = list;
	}

	/**
	 * Called before a fresh Sina load so the next response counts as page 1 and replaces
	 * sinaFriends.
	 */
	public void resetSinaPage() {
		sinaPage = 1;
	}

	/**
	 * With the adapter dropped, showThirdPartUsers creates and sets a new one on the next
	 * successful response.
	 */
	public void clearSinaAdapter() {
		sinaAdapter = null;
	}

	public static void setRenrenFriends(FindFriendsActivity a, List list) {
		a.renrenFriends = list;
	}

	/**
	 * Returns the new value, always 1.
	 */
	public static int resetRenrenPage(FindFriendsActivity a) {
		a.renrenPage = 1;
		return 1;
	}

	public static void clearRenrenAdapter(FindFriendsActivity a) {
		a.renrenAdapter = null;
	}

	public static View getSinaLoginLayout(FindFriendsActivity a) {
		return a.hintLayouts[1];
	}

	public static View getRenrenLoginLayout(FindFriendsActivity a) {
		return a.hintLayouts[2];
	}

	public static Handler getSinaLoginHandler(FindFriendsActivity a) {
		return a.sinaLoginHandler;
	}

	public static RequestListener getSinaRequestListener(FindFriendsActivity a) {
		return a.sinaRequestListener;
	}

	public static Handler getRenrenHandler(FindFriendsActivity a) {
		return a.renrenHandler;
	}

	public static RenRenSDK getRenrenSdk(FindFriendsActivity a) {
		return a.renrenSdk;
	}

	/** 第三方平台上已加入的好友, type 1 新浪, 3 人人 */
	public void requestThirdPartUsers(String accessToken, long uid, int type) {
		// The page sent is sinaPage for type 1 and renrenPage for any other type, so a type 3
		// request reads renrenPage; neither counter is changed here.
		String url = UrlConstants.URL_USER_GET_THIRD_PART + "?" + UrlConstants.thirdPartParams("YOUR_API_KEY",
				MainConstants.getAccount().getAccess_token(), accessToken, uid, type == 1 ? sinaPage : renrenPage, type);
		VolleyTools.requestString(url, new FindFriendsRequestResponse(this, type), null);
	}

	public static void requestThirdPartUsers(FindFriendsActivity a, String accessToken, long uid, int type) {
		a.requestThirdPartUsers(accessToken, uid, type);
	}

	public static void handleSinaFriendsResponse(FindFriendsActivity a, String json) {
		// sinaPage++ passes the current page and leaves the counter on the next one; the result is
		// stored back because showThirdPartUsers may create the adapter.
		a.sinaAdapter = a.showThirdPartUsers(json, a.lists[1], a.sinaFriends, a.sinaAdapter, a.sinaPage++);
	}

	public static void handleRenrenFriendsResponse(FindFriendsActivity a, String json) {
		// Same flow as the Sina handler, using the Renren list, adapter and counter.
		a.renrenAdapter = a.showThirdPartUsers(json, a.lists[2], a.renrenFriends, a.renrenAdapter, a.renrenPage++);
	}

	private UserAdapter showThirdPartUsers(String json, PullToRefreshListView listView, List friends,
			UserAdapter adapter, int page) {
		List users = null;
		try {
			users = json == null ? null : ParserJson.parseUserList(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null json, a parse failure or an error entry in the first element all end the refresh
		// and return the old adapter with the list untouched; an empty result passes this check.
		if (users == null || (!users.isEmpty() && ((ArrayOfVUser) users.get(0)).getErrorInfo() != null)) {
			listView.onRefreshComplete(true);
			return adapter;
		}
		listView.setVisibility(View.VISIBLE);
		// Page 1 replaces earlier results: after pages 1 and 2 have loaded, a pull-to-refresh asks
		// for page 1 again and clears the list first.
		if (page == 1) {
			friends.clear();
		}
		friends.addAll(users);
		// The adapter wraps the friends list itself, so later addAll calls only need
		// notifyDataSetChanged.
		if (adapter == null) {
			adapter = new UserAdapter(this, friends, 10058);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// The flag passed to onRefreshComplete or onMoreComplete is false when the page came back
		// empty.
		if (page == 1) {
			listView.onRefreshComplete(!users.isEmpty());
		} else {
			listView.onMoreComplete(!users.isEmpty());
		}
		return adapter;
	}

	// --- 同学

	public ProgressDialog getProgressDialog() {
		return progressDialog;
	}

	public WorkAndSchool getWorkAndSchool() {
		return workAndSchool;
	}

	public void setWorkAndSchool(WorkAndSchool workAndSchool) {
		this.workAndSchool = workAndSchool;
	}

	public View getEditLayout() {
		return hintLayouts[3];
	}

	public ListView getEditListView() {
		return lists[3];
	}

	public int getSchoolPage() {
		return schoolPage;
	}

	/**
	 * Post-increment: it returns the page just used and moves the counter on, for example
	 * returning 1 and leaving 2.
	 */
	public int nextSchoolPage() {
		return schoolPage++;
	}

	public List getWorkFriends() {
		return workFriends;
	}

	public void setWorkFriends(List list) {
		workFriends = list;
	}

	public void resetSchoolPage() {
		schoolPage = 1;
	}

	public UserAdapter getWorkAdapter() {
		return workAdapter;
	}

	public void setWorkAdapter(UserAdapter adapter) {
		workAdapter = adapter;
	}

	public void requestSchoolRelateUsers() {
		// Queries users related to the first school's name, with argument 2 and the current
		// schoolPage; workAndSchool must be set and hold at least one school, or this call throws.
		VolleyTools.requestString(UrlConstants.URL_RELATE_USER + "?" + UrlConstants.getRelateUser(userId,
				((School) workAndSchool.getSchools().get(0)).getName(), 2, schoolPage, MainConstants.REQUEST_PAGE_SIZE),
				new FriendListResponseListener(this), null);
	}

	// --- 同事

	public View getProfileLayout() {
		return hintLayouts[4];
	}

	public ListView getProfileListView() {
		return lists[4];
	}

	public static ListView getProfileListView(FindFriendsActivity a) {
		return a.lists[4];
	}

	/**
	 * Returns workPage unchanged.
	 */
	public static int getInitialPage(FindFriendsActivity a) {
		return a.workPage;
	}

	public static int resetWorkPage(FindFriendsActivity a) {
		a.workPage = 1;
		return 1;
	}

	public static int nextWorkPage(FindFriendsActivity a) {
		return a.workPage++;
	}

	public static List<ArrayOfVUser> getSchoolFriends(FindFriendsActivity a) {
		return a.schoolFriends;
	}

	public static List setSchoolFriends(FindFriendsActivity a, List list) {
		a.schoolFriends = list;
		return list;
	}

	public static UserAdapter getSchoolAdapter(FindFriendsActivity a) {
		return a.schoolAdapter;
	}

	public static UserAdapter setSchoolAdapter(FindFriendsActivity a, UserAdapter adapter) {
		a.schoolAdapter = adapter;
		return adapter;
	}

	public void requestWorkRelateUsers() {
		// Same query for the first work entry, with argument 1 and workPage; replies go to
		// FindFriendsUserListResponse.
		VolleyTools.requestString(UrlConstants.URL_RELATE_USER + "?" + UrlConstants.getRelateUser(userId,
				((Work) workAndSchool.getWorks().get(0)).getName(), 1, workPage, MainConstants.REQUEST_PAGE_SIZE),
				new FindFriendsUserListResponse(this), null);
	}

	public static void requestWorkRelateUsers(FindFriendsActivity a) {
		a.requestWorkRelateUsers();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_friends);
		userId = MainConstants.getAccount().getUserId();
		preferences = new Preferences(this);
		renrenSdk = new RenRenSDK(this);
		addressBookReader = new AddressBookReader(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		backButton = (ImageButton) findViewById(R.id.find_friends_back);
		backButton.setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.find_friends_pager);
		int[] tabIds = { R.id.find_friends_tab_mobile, R.id.find_friends_tab_sina, R.id.find_friends_tab_renren,
				R.id.find_friends_tab_school, R.id.find_friends_tab_work };
		String[] hints = { "正在读取通讯录...", "登录新浪微博，看看哪些好友在这里", "登录人人网，看看哪些好友在这里",
				"填写学校后可找到同学", "填写工作单位后可找到同事" };
		List pages = new ArrayList();
		// Each pass inflates a fresh copy of the same page layout and wires its tab, hint text and
		// hint button; the button's tag carries the page index that onClick reads.
		for (int i = 0; i < 5; i++) {
			tabs[i] = (TextView) findViewById(tabIds[i]);
			tabs[i].setText(TAB_TITLES[i]);
			tabs[i].setOnClickListener(this);
			View page = getLayoutInflater().inflate(R.layout.find_friends_page, null);
			hintLayouts[i] = page.findViewById(R.id.find_friends_hint);
			lists[i] = (PullToRefreshListView) page.findViewById(R.id.find_friends_list);
			((TextView) page.findViewById(R.id.find_friends_hint_text)).setText(hints[i]);
			View button = page.findViewById(R.id.find_friends_hint_button);
			button.setTag(i);
			button.setOnClickListener(this);
			// The contacts page has no login or edit action, so its button is hidden and its
			// spinner shown while the address book is read; the other pages do the reverse.
			button.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
			page.findViewById(R.id.find_friends_hint_progress).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
			// Lists stay hidden, leaving the hint layout visible, until showList is called or a
			// response makes them visible.
			lists[i].setVisibility(View.GONE);
			pages.add(page);
		}
		// Page 0's spinner, handed to the contacts loader through getLoadingBar.
		loadingBar = (ProgressBar) ((View) pages.get(0)).findViewById(R.id.find_friends_hint_progress);
		pager.setAdapter(new FriendsPagerAdapter(pages, this));

		// 通讯录
		simState = addressBookReader.isSimExist(this);
		new ContactsLoadThread(this).start();

		// 新浪微博, 人人网: 已授权时直接加载
		lists[1].setOnRefreshListener(new FindFriendsRefreshListener(this));
		lists[1].setOnMoreListener(new SinaMoreListener(this));
		lists[2].setOnRefreshListener(new RenrenRefreshListener(this));
		lists[2].setOnMoreListener(new RenrenMoreListener(this));
		// Sina's uid is looked up by the int userId and Renren's by its string form; a value above
		// 0 skips the login hint.
		if (preferences.getSinaUid(userId) > 0) {
			showList(1);
		}
		if (preferences.getRenrenUid(userId + "") > 0) {
			showList(2);
		}

		// 同学, 同事
		progressDialog.show();
		HashMap params = new HashMap();
		params.put("uid", "" + userId);
		params.put("access_token", MainConstants.getAccount().getAccess_token());
		params.put("api_key", "YOUR_API_KEY");
		// Unlike the other requests here, this one passes a parameter map rather than a query
		// string.
		VolleyTools.requestString(UrlConstants.URL_WORK_AND_SCHOOL, params, new WorkSchoolResponseListener(this), null);
	}

	/**
	 * Hides the page's hint, shows its list and starts a refresh on it.
	 */
	private void showList(int index) {
		hintLayouts[index].setVisibility(View.GONE);
		lists[index].setVisibility(View.VISIBLE);
		lists[index].setRefresh();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
			return;
		}
		// A tab click always switches the pager; when that tab was already current it first opens
		// RelateUserActivity.
		for (int i = 0; i < 5; i++) {
			if (v == tabs[i]) {
				// 再点一次同学/同事页签：按每个学校或单位分页查看
				List list = workAndSchool == null ? null : i == 3 ? workAndSchool.getSchools() : workAndSchool.getWorks();
				// Only tabs 3 and 4 qualify, only while that page is current, and only with a
				// non-empty list; service_key becomes 0 for schools and 1 for works, and the list
				// is copied into an ArrayList for the extra.
				if (i >= 3 && pager.getCurrentItem() == i && list != null && !list.isEmpty()) {
					startActivity(new Intent(this, RelateUserActivity.class).putExtra("service_key", i - 3)
							.putExtra(i == 3 ? "schools" : "works", new ArrayList(list)));
				}
				pager.setCurrentItem(i);
			}
		}
		// Hint buttons carry an Integer tag set in onCreate: 1 starts Sina login, 2 Renren login,
		// and 3 or 4 opens the profile editor; tag 0 has no branch.
		if (v.getTag() instanceof Integer) {
			int index = (Integer) v.getTag();
			if (index == 1) {
				SinaSDK.login(this, sinaLoginHandler, false);
			} else if (index == 2) {
				renrenSdk.login(this, new FindFriendsRenrenLoginListener(this));
			} else if (index >= 3) {
				Intent intent = new Intent(this, EditorUserActivity.class);
				intent.putExtra("user", MainConstants.getAccount().getUser());
				intent.putExtra("flag", "2");
				intent.putExtra("from", "FindFriendsActivity");
				startActivity(intent);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Sina SDK gets the result first so a login started from this screen can complete.
		SinaSDK.authorizeCallBack(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// Dismissing the dialog here keeps it from outliving the activity's window.
		progressDialog.dismiss();
		super.onDestroy();
	}
}
