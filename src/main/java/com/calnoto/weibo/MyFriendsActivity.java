/*
 * Lists the signed-in user's follows, cached in a per-account SQLite table, with a local name
 * search in a dialog and a letter side bar. On start the table is read if it exists; otherwise a
 * pull refresh fetches all follows from the server. The listeners in the unnamed package receive
 * this activity and read or replace its state through the static helpers. saveFollows writes to
 * the table and queryFollowsOf reads from it, for both the main list and the search.
 */
package com.calnoto.weibo;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.myview.SideBar;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.FriendSearchClickListener;
import unnamed.FriendSearchFocusListener;
import unnamed.FriendSearchTextWatcher;
import unnamed.FriendSideBarListener;
import unnamed.MyFriendsErrorListener;
import unnamed.FriendsListResponseListener;
import unnamed.MyFriendsRefreshListener;
import unnamed.FriendsSaveRunnable;

/**
 * 我的全部关注，按首字母排列，可本地搜索；顶部进入新朋友、添加好友和找朋友
 */
public class MyFriendsActivity extends BaseActivity {

	/**
	 * FOLLOW followed by the account id, so each account has its own table; set in onCreate.
	 */
	private String tableName;
	/**
	 * Cleared when refreshFollows starts and set again through markTableExist.
	 */
	private boolean tableExist;
	/**
	 * Passed to FollowAdapter; stays 4 when the intent carries no from extra.
	 */
	private int from = 4;
	private List followList;
	private FollowAdapter followAdapter;
	/**
	 * Taken from the adapter after the table is read; setLetterMap replaces it.
	 */
	private Map letterMap;
	/**
	 * disableLetterMap turns it off, and nothing here turns it back on.
	 */
	private boolean letterMapEnabled = true;
	/**
	 * Set by refreshFollows and cleared through clearRefreshing.
	 */
	private boolean refreshing;
	private byte[] avatarBytes;
	/**
	 * One FriendsSaveRunnable per activity, handed out by getRefreshTask.
	 */
	private Runnable refreshTask = new FriendsSaveRunnable(this);

	private ImageButton backButton;
	private TextView newFriendsEntry, newFriendsCountText, addFriendsEntry, searchEntry;
	private PullToRefreshListView mainList;
	private SideBar sideBar;
	private Dialog searchDialog;
	private EditText searchBox;
	private View clearButton, cancelButton;
	private ListView searchResultList;

	public static EditText getSearchBox(MyFriendsActivity a) {
		return a.searchBox;
	}

	public static Dialog getSearchDialog(MyFriendsActivity a) {
		return a.searchDialog;
	}

	public static View getClearButton(MyFriendsActivity a) {
		return a.clearButton;
	}

	public static boolean disableLetterMap(MyFriendsActivity a) {
		a.letterMapEnabled = false;
		return false;
	}

	public static boolean isLetterMapEnabled(MyFriendsActivity a) {
		return a.letterMapEnabled;
	}

	public static boolean isTableExist(MyFriendsActivity a) {
		return a.tableExist;
	}

	public static boolean markTableExist(MyFriendsActivity a) {
		a.tableExist = true;
		return true;
	}

	public static String getTableName(MyFriendsActivity a) {
		return a.tableName;
	}

	public static int getFrom(MyFriendsActivity a) {
		return a.from;
	}

	public static ListView getSearchResultList(MyFriendsActivity a) {
		return a.searchResultList;
	}

	public static Map getLetterMap(MyFriendsActivity a) {
		return a.letterMap;
	}

	public static Map setLetterMap(MyFriendsActivity a, Map map) {
		a.letterMap = map;
		return map;
	}

	public static PullToRefreshListView getMainList(MyFriendsActivity a) {
		return a.mainList;
	}

	public static boolean isRefreshing(MyFriendsActivity a) {
		return a.refreshing;
	}

	public static boolean clearRefreshing(MyFriendsActivity a) {
		a.refreshing = false;
		return false;
	}

	public static byte[] getAvatarBytes(MyFriendsActivity a) {
		return a.avatarBytes;
	}

	public static byte[] setAvatarBytes(MyFriendsActivity a, byte[] bytes) {
		a.avatarBytes = bytes;
		return bytes;
	}

	public static Runnable getRefreshTask(MyFriendsActivity a) {
		return a.refreshTask;
	}

	public static List getFollowList(MyFriendsActivity a) {
		return a.followList;
	}

	public static List setFollowList(MyFriendsActivity a, List list) {
		a.followList = list;
		return list;
	}

	public static FollowAdapter getFollowAdapter(MyFriendsActivity a) {
		return a.followAdapter;
	}

	public static FollowAdapter setFollowAdapter(MyFriendsActivity a, FollowAdapter adapter) {
		a.followAdapter = adapter;
		return adapter;
	}

	/** 从服务器取全部关注 */
	public static void refreshFollows(MyFriendsActivity a) {
		// refreshing is raised and tableExist lowered before the request goes out.
		a.refreshing = true;
		a.tableExist = false;
		// The token and the user id are joined into the query string as they are, without URL
		// encoding.
		VolleyTools.requestString(UrlConstants.URL_USER_GET_ALLFOLLOW + "?api_key=YOUR_API_KEY&access_token="
				+ MainConstants.getAccount().getAccess_token() + "&uid=" + MainConstants.getAccount().getUserId(),
				new FriendsListResponseListener(a), new MyFriendsErrorListener(a));
	}

	/** 写入本地关注表 */
	public static void saveFollows(MyFriendsActivity a, List list) {
		// Inserts one row per follower, in list order, binding each value as an argument.
		for (int i = 0; i < list.size(); i++) {
			Follower f = (Follower) list.get(i);
			DB.getInstance(a).execSQL("INSERT INTO " + a.tableName
					+ "(followuserid,letter,username,info,userimg) values(?,?,?,?,?)",
					new Object[] { f.getId(), f.getLetter(), f.getName(), f.getValidateIntroduction(), f.getPic() });
		}
	}

	/** 按名字查询本地关注表, keyword 为空时返回全部 */
	public static List queryFollowsOf(MyFriendsActivity a, String table, String keyword) {
		List list = new ArrayList();
		// An empty keyword gives a null selection, which returns every row. Any other keyword is a
		// substring match on username with single quotes doubled: O'Neil becomes username like
		// '%O''Neil%'. A null keyword throws at equals.
		Cursor cur = DB.getInstance(a).query(table, null,
				keyword.equals("") ? null : "username like '%" + keyword.replace("'", "''") + "%'", null);
		// A null cursor gives an empty list; otherwise the cursor is closed after the last row.
		while (cur != null && cur.moveToNext()) {
			Follower f = new Follower();
			// getColumnIndexOrThrow throws if the table lacks any of these columns.
			f.setId(cur.getInt(cur.getColumnIndexOrThrow("followuserid")));
			f.setLetter(cur.getString(cur.getColumnIndexOrThrow("letter")));
			f.setName(cur.getString(cur.getColumnIndexOrThrow("username")));
			f.setPic(cur.getString(cur.getColumnIndexOrThrow("userimg")));
			f.setValidateIntroduction(cur.getString(cur.getColumnIndexOrThrow("info")));
			list.add(f);
		}
		if (cur != null) {
			cur.close();
		}
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_friends);
		// from keeps its default of 4 when the intent has no extras or no from key.
		if (getIntent().getExtras() != null) {
			from = getIntent().getExtras().getInt("from", 4);
		}
		backButton = (ImageButton) findViewById(R.id.my_friends_back);
		newFriendsEntry = (TextView) findViewById(R.id.my_friends_new);
		newFriendsCountText = (TextView) findViewById(R.id.my_friends_new_count);
		addFriendsEntry = (TextView) findViewById(R.id.my_friends_add);
		searchEntry = (TextView) findViewById(R.id.my_friends_search);
		mainList = (PullToRefreshListView) findViewById(R.id.my_friends_list);
		sideBar = (SideBar) findViewById(R.id.my_friends_sidebar);
		// A count of 0 or less leaves the badge empty.
		int newCount = getIntent().getIntExtra("newFriendsCount", 0);
		newFriendsCountText.setText(newCount > 0 ? "" + newCount : "");
		backButton.setOnClickListener(this);
		newFriendsEntry.setOnClickListener(this);
		addFriendsEntry.setOnClickListener(this);
		searchEntry.setOnClickListener(this);
		findViewById(R.id.my_friends_find).setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new FriendSideBarListener(this));
		mainList.setOnRefreshListener(new MyFriendsRefreshListener(this));

		// Built once and reused for every search; onStop dismisses it.
		searchDialog = new Dialog(this, R.style.at_friend_dialog);
		searchDialog.setContentView(R.layout.at_friend_search_content);
		searchBox = (EditText) searchDialog.findViewById(R.id.etext_search);
		clearButton = searchDialog.findViewById(R.id.ivSearch);
		cancelButton = searchDialog.findViewById(R.id.friend_btn_cancel);
		searchResultList = (ListView) searchDialog.findViewById(R.id.result_listview);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(this);
		cancelButton.setOnClickListener(new FriendSearchClickListener(this));
		searchBox.addTextChangedListener(new FriendSearchTextWatcher(this));
		searchBox.setOnFocusChangeListener(new FriendSearchFocusListener(this));

		// When the table exists, the cached follows show at once and the footer is hidden;
		// otherwise setRefresh starts the refresh whose listener is set above.
		tableName = "FOLLOW" + MainConstants.getAccount().getUserId();
		tableExist = DB.getInstance(this).tabbleIsExist(tableName);
		if (tableExist) {
			followList = queryFollowsOf(this, tableName, "");
			followAdapter = new FollowAdapter(this, followList, from);
			mainList.setAdapter(followAdapter);
			letterMap = followAdapter.getLetterMap();
			mainList.footerVisible(false);
		} else {
			mainList.setRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == newFriendsEntry) {
			newFriendsCountText.setText("");
			startActivity(new Intent(this, NewFriendsActivity.class));
		} else if (v == addFriendsEntry) {
			startActivity(new Intent(this, AddFriendsActivity.class));
		} else if (v.getId() == R.id.my_friends_find) {
			startActivity(new Intent(this, SelectFriendsActivity.class).putExtra("service_key", 10060).putExtra("from", 4));
		} else if (v == searchEntry) {
			searchDialog.show();
		} else if (v == clearButton) {
			searchBox.setText("");
		}
	}

	@Override
	public void onStop() {
		// Dismissed on stop so the dialog is not still showing when the activity returns.
		searchDialog.dismiss();
		super.onStop();
	}
}
