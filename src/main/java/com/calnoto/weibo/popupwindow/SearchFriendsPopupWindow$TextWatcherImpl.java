package com.calnoto.weibo.popupwindow;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.calnoto.weibo.adapter.FollowAdapter;

import java.util.List;

import unnamed.SearchFriendsChoiceListener;

public class SearchFriendsPopupWindow$TextWatcherImpl implements TextWatcher {

	public final SearchFriendsPopupWindow window;
	private Activity activity;

	/**
	 * 供其他类读取所属的Activity
	 */
	public static Activity getActivity(SearchFriendsPopupWindow$TextWatcherImpl impl) {
		return impl.activity;
	}

	public SearchFriendsPopupWindow$TextWatcherImpl(SearchFriendsPopupWindow window, Activity activity) {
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
		// Clearing the box returns early, so the previous results stay listed.
		if (string.equals("")) {
			return;
		}
		// 搜索本地关注相关
		if (window.tableExists) {
			// Each change rebuilds the adapter. updateUi reads window.followAdapter, so it must
			// run after the assignment and before the refresh.
			List list2 = window.queryFollowers(window.tableName, string);
			window.followAdapter = null;
			window.followAdapter = new FollowAdapter(activity, list2, window.maxChoiceCount);
			window.followAdapter.setChoiceFriendInfer(new SearchFriendsChoiceListener(this));
			window.followAdapter.setFollowList(SearchFriendsPopupWindow.getFollowList(window));
			window.listView.setAdapter(window.followAdapter);
			window.updateUi();
			window.followAdapter.notifyDataSetChanged();
		}
	}

}
