/*
 * Lists private conversations in a pull-to-refresh list with paging, and fills the first page from
 * the local cache before the network refresh starts. The paging state and the request and display
 * steps are static, so listener classes can drive them, and page always names the next page to
 * show. The static position field lets the conversation screen tell this list which row was
 * removed. onActivityResult then either removes that row or starts a full refresh.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.PriMsgAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrivateMessageErrorListener;
import unnamed.PrivateMessageLoadMoreListener;
import unnamed.PrivateMessageRefreshListener;
import unnamed.PrivateMessageResponseListener;

/**
 * 私信列表: the last message of each conversation, newest first, with pull-to-refresh and
 * load-more. The cached first page shows until the refresh answers.
 */
public class PrivateMessageActivity extends BaseActivity {

	/**
	 * Row of the conversation that DetailPriMsgActivity changed: its DeleteTalkListener sets the
	 * deleted row, a sent message sets 0, and a first page resets it to -1.
	 */
	public static int position = -1;

	private TextView titleView;
	private TextView backView;
	private PullToRefreshListView listView;
	private PriMsgAdapter adapter;
	private List messages = new ArrayList();
	/**
	 * Starts at 1, and each shown page moves it up by one.
	 */
	private int page = 1;
	private Request pendingRequest;

	public static int getPage(PrivateMessageActivity activity) {
		return activity.page;
	}

	public static PullToRefreshListView getListView(PrivateMessageActivity activity) {
		return activity.listView;
	}

	public static void requestMessages(PrivateMessageActivity activity) {
		// Asks for the current page at MainConstants.REQUEST_PAGE_SIZE rows. Only the newest
		// request is kept for cancelling.
		activity.pendingRequest = VolleyTools.requestString(UrlConstants.URL_MESSAGES + "?"
				+ UrlConstants.messages(activity.page, MainConstants.REQUEST_PAGE_SIZE,
						MainConstants.getAccount().getAccess_token()),
				new PrivateMessageResponseListener(activity), new PrivateMessageErrorListener(activity));
	}

	// Appends a loaded page; the first page creates the adapter.
	public static void showMessagesFor(PrivateMessageActivity activity, List list) {
		activity.messages.addAll(list);
		// Only page 1 creates the adapter over the shared list, so every later page relies on an
		// adapter already being there. Both complete calls are told whether the page had rows.
		if (activity.page == 1) {
			activity.adapter = new PriMsgAdapter(activity, activity.messages, activity.listView);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.onRefreshComplete(!list.isEmpty());
		} else {
			activity.adapter.notifyDataSetChanged();
			activity.listView.onMoreComplete(!list.isEmpty());
		}
		activity.page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.new_notify_activity);
		View title = findViewById(R.id.titlebar);
		backView = (TextView) title.findViewById(R.id.back);
		backView.setOnClickListener(this);
		titleView = (TextView) title.findViewById(R.id.tabText);
		titleView.setText("私信");
		findViewById(R.id.progressBar).setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(new PrivateMessageRefreshListener(this));
		listView.setOnMoreListener(new PrivateMessageLoadMoreListener(this));
		List cached = DB.getInstance(this).getPrivateMSG();
		if (cached != null && !cached.isEmpty()) {
			// A cached page takes the page-1 path and moves page to 2.
			showMessagesFor(this, cached);
		}
		listView.setRefresh();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Back to page 1 with an empty list, so the next load creates a new adapter.
	 */
	public void resetListPrimsg() {
		// A new list, not clear(), leaves the current adapter's rows in place until the next page
		// 1 makes a new adapter.
		messages = new ArrayList();
		page = 1;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 136: a conversation closed; 10002 means it was deleted, RESULT_OK that it changed.
		if (requestCode == 136 && resultCode == 10002 && position >= 0 && position < messages.size()) {
			// The range check skips a stale -1 or a row past the end. A non-empty list also means
			// page 1 was shown, so the adapter exists.
			messages.remove(position);
			adapter.notifyDataSetChanged();
		} else if (requestCode == 136 && resultCode == RESULT_OK) {
			// Any other change reloads from page 1 instead of patching a single row.
			listView.setRefresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (backView == v) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Volley delivers no answer for a cancelled request, so a late reply cannot update a
		// destroyed screen.
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
		super.onDestroy();
	}
}
