/*
 * Shows a full-screen popup for searching the current account's followed users, which are stored
 * in a local SQLite table, and choosing among the matches. The constructor builds the per-account
 * table name, checks that the table exists, preloads its rows, inflates the layout and attaches a
 * text watcher to the search field. Each non-empty edit runs a LIKE query, builds a fresh
 * FollowAdapter and hands it the shared followList of chosen people. updateUi then copies
 * selection flags from followList onto the adapter's rows, so earlier choices show in new results.
 */
package com.calnoto.weibo.popupwindow;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.sqlite.DB;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchFriendsChoiceListener;
import unnamed.SearchFriendsDismissListener;

/**
 * 搜索关注的人的弹出窗口
 */
public class SearchFriendsPopupWindow {

	private List followList;
	private Activity activity;
	private PopupWindow popupWindow;
	private View contentView;
	/**
	 * Created in the constructor with a back-reference to this window, so it can replace
	 * followAdapter and read tableName, tableExists and listView on each edit.
	 */
	private TextWatcher textWatcher = null;
	String tableName;
	boolean tableExists;
	FollowAdapter followAdapter;
	/**
	 * Passed as the third argument to every FollowAdapter built in afterTextChanged.
	 */
	int maxChoiceCount = 6;
	/**
	 * Filled with every row only when the table exists; otherwise it stays null.
	 */
	private List cachedFollowers;
	PullToRefreshListView listView;
	private EditText searchEditText = null;

	/**
	 * 供其他类读取已选关注人列表
	 */
	public static List getFollowList(SearchFriendsPopupWindow window) {
		return window.followList;
	}

	/**
	 * 供其他类读取弹出窗口
	 */
	public static PopupWindow getPopupWindow(SearchFriendsPopupWindow window) {
		return window.popupWindow;
	}

	public SearchFriendsPopupWindow(Activity activity) {
		this.activity = activity;
		// Each account has its own table, e.g. user id 1001 reads from table "FOLLOW1001".
		this.tableName = "FOLLOW" + MainConstants.getAccount().getUserId();
		// 判断是否有关注的人的数据
		tableExists = DB.getInstance(this.activity).tabbleIsExist(tableName);
		// When the table is missing, tableExists stays false and afterTextChanged never queries or
		// builds an adapter.
		if (tableExists) {
			cachedFollowers = queryFollowers(tableName, "");
		}
		textWatcher = new TextWatcherImpl(this, this.activity);
		contentView = activity.getLayoutInflater().inflate(
				R.layout.dm_pop_friends_alias, null);
		listView = (PullToRefreshListView) contentView
				.findViewById(R.id.expand_aliasList);
		listView.onMoreComplete(false);
		searchEditText = (EditText) contentView
				.findViewById(R.id.search_friends_editText);
		searchEditText.addTextChangedListener(textWatcher);
		// The final true makes the popup focusable, so the search field can take keyboard input.
		popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		contentView.findViewById(R.id.findview_group)
				.setOnClickListener(
						new SearchFriendsDismissListener(SearchFriendsPopupWindow.this));
	}

	/**
	 * 同步最新关注人数据情况
	 */
	public void updateUi() {
		// followAdapter is null until the first non-empty search, so calls before then do nothing.
		if (followAdapter != null) {
			Follower[] follows = followAdapter.getFollows();
			if (followList != null && followList.size() > 0) {
				for (int i = 0; i < followList.size(); i++) {
					// Matching is by id across both lists. For example, a followList entry with id
					// 7 marked selected sets selected on the adapter row with id 7; rows with no
					// match keep their flag.
					for (int j = 0; j < follows.length; j++) {
						if (((Follower) followList.get(i)).getId() == follows[j]
								.getId()) {
							follows[j].setSelected(((Follower) followList.get(i))
									.isSelected());
						}
					}
				}
			}
		}
	}

	/**
	 * Stores the caller's list itself, which getFollowList later passes to each new adapter.
	 */
	public void setFollowList(List followList) {
		this.followList = followList;
	}

	final List queryFollowers(String tableName, String condition) {
		List<Follower> list = new ArrayList<Follower>();
		// An empty condition returns all rows. Otherwise single quotes are doubled before the text
		// goes into the LIKE pattern, e.g. O'Neil becomes username like '%O''Neil%'.
		Cursor cursor = condition.equals("") ? DB.getInstance(activity).query(
				tableName, null, null, null) : DB.getInstance(activity).query(
				tableName, null, "username like '%" + condition.replace("'", "''") + "%'", null);
		// A null cursor yields an empty list. getColumnIndexOrThrow throws if the table lacks any
		// of the five columns.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Follower follower = new Follower();
				follower.setId(cursor.getInt(cursor
						.getColumnIndexOrThrow("followuserid")));
				follower.setLetter(cursor.getString(cursor
						.getColumnIndexOrThrow("letter")));
				follower.setName(cursor.getString(cursor
						.getColumnIndexOrThrow("username")));
				follower.setPic(cursor.getString(cursor
						.getColumnIndexOrThrow("userimg")));
				follower.setValidateIntroduction(cursor.getString(cursor
						.getColumnIndexOrThrow("info")));
				list.add(follower);
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 显示
	 */
	public void showPopup(View view) {
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		popupWindow.showAsDropDown(view, 0, 0);
		// Run after showing so that an adapter left from an earlier search reflects the current
		// followList.
		updateUi();
	}

	/**
	 * 关闭
	 */
	public void dismiss() {
		popupWindow.dismiss();
	}

	public PopupWindow getSearchPopupWindow() {
		return this.popupWindow;
	}

	public static class TextWatcherImpl implements TextWatcher {

		public final SearchFriendsPopupWindow window;
		private Activity activity;

		/**
		 * 供其他类读取所属的Activity
		 */
		public static Activity getActivity(TextWatcherImpl impl) {
			return impl.activity;
		}

		public TextWatcherImpl(SearchFriendsPopupWindow window, Activity activity) {
			this.window = window;
			this.activity = activity;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			String string = arg0.toString();
			// Clearing the field returns early, so the last results stay listed.
			if (string.equals("")) {
				return;
			}
			// 搜索本地关注相关
			if (window.tableExists) {
				List list2 = window.queryFollowers(window.tableName, string);
				window.followAdapter = null;
				// Each keystroke gets a new adapter built from the fresh query result instead of
				// updating the old one.
				window.followAdapter = new FollowAdapter(activity, list2, window.maxChoiceCount);
				window.followAdapter.setChoiceFriendInfer(new SearchFriendsChoiceListener(this));
				// The adapter receives the same shared list that updateUi reads, so choices made
				// in any search persist across searches.
				window.followAdapter.setFollowList(SearchFriendsPopupWindow.getFollowList(window));
				window.listView.setAdapter(window.followAdapter);
				window.updateUi();
				window.followAdapter.notifyDataSetChanged();
			}
		}

	}
}
