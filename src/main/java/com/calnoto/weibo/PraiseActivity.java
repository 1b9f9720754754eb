/*
 * Lists likes on the user's blogs in a pull-to-refresh list with paging. onCreate shows cached
 * rows first and then starts a refresh. The public and static members give the listener classes
 * access to the paging state and to the request and display steps. pageIndex always names the next
 * page to show: showPraiseData builds a fresh adapter when it is 1, appends otherwise, and then
 * advances it.
 */
package com.calnoto.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.UIUtils;
import com.calnoto.weibo.volleyutils.VolleyTools;

import java.util.ArrayList;
import java.util.List;

import unnamed.PraiseErrorListener;
import unnamed.PraiseLoadMoreListener;
import unnamed.PraiseRefreshListener;
import unnamed.PraiseResponseListener;
import unnamed.PraiseScrollListener;

/**
 * 赞: likes on my blogs, one row per like with the liked blog inside. The first page is cached
 * in the blog table under the page size as its group.
 */
public class PraiseActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private TextView backButton;
	private View emptyView;
	public WeiboAdapter adapterPraise;
	/**
	 * Shared with the adapter. Reset replaces it instead of clearing it, so the old adapter keeps
	 * its rows until page 1 makes a new one.
	 */
	private List dataList = new ArrayList();
	private int pageIndex = 1;
	private int pageSize = MainConstants.REQUEST_PAGE_SIZE;
	/**
	 * -1 until onCreate reads the signed-in account.
	 */
	private int userId = -1;
	private Request request;

	public static int getPageIndex(PraiseActivity activity) {
		return activity.pageIndex;
	}

	public static PullToRefreshListView getListView(PraiseActivity activity) {
		return activity.listView;
	}

	public static int getUserId(PraiseActivity activity) {
		return activity.userId;
	}

	public static int getPageSize(PraiseActivity activity) {
		return activity.pageSize;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_atme);
		userId = MainConstants.getAccount().getUserId();
		findViewById(R.id.ll_loading).setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.lv_content);
		emptyView = findViewById(R.id.in_empty);
		View titleRoot = findViewById(R.id.ll_title);
		backButton = (TextView) titleRoot.findViewById(R.id.tv_back_bg2);
		backButton.setOnClickListener(this);
		((TextView) titleRoot.findViewById(R.id.tv_title)).setText("赞");
		listView.setOnRefreshListener(new PraiseRefreshListener(this));
		listView.setOnMoreListener(new PraiseLoadMoreListener(this));
		listView.setOnScrollListener(new PraiseScrollListener(this));
		// Cached rows go through the page-1 path, which leaves pageIndex at 2 until a reset.
		List cached = DB.getInstance(this).getBlogList(userId, pageSize);
		if (cached != null && !cached.isEmpty()) {
			showPraiseData(cached);
		}
		listView.setRefresh();
		super.onCreate(savedInstanceState);
	}

	public void addPraiseService() {
		// Only the latest request is held, so onDestroy cancels only that one.
		request = VolleyTools.requestString(UrlConstants.URL_USERLIKE_PRAISED + "?"
				+ UrlConstants.userLikePraised(pageIndex, pageSize, MainConstants.getAccount().getAccess_token()),
				new PraiseResponseListener(this), new PraiseErrorListener(this));
	}

	public void resetListPraise() {
		// After this, the next showPraiseData call takes the page-1 branch.
		dataList = new ArrayList();
		pageIndex = 1;
	}

	/**
	 * Page 1 builds a new adapter over the list and toggles the empty view; later pages append.
	 */
	public void showPraiseData(List retList) {
		dataList.addAll(retList);
		// Playback in the old adapter is stopped before the adapter is replaced. An empty first
		// page shows the empty view in place of the list.
		if (pageIndex == 1) {
			if (adapterPraise != null) {
				adapterPraise.destoryPlay();
			}
			emptyView.setVisibility(retList.isEmpty() ? View.VISIBLE : View.GONE);
			listView.setVisibility(retList.isEmpty() ? View.GONE : View.VISIBLE);
			adapterPraise = new WeiboAdapter(this, dataList, "MessageActivity");
			listView.setAdapter(adapterPraise);
			listView.setMainVisibleItemListener(adapterPraise);
			// Both complete calls are told whether the page had any rows.
			listView.onRefreshComplete(!retList.isEmpty());
		} else {
			adapterPraise.notifyDataSetChanged();
			listView.onMoreComplete(!retList.isEmpty());
		}
		// Example: after page 1 is shown this becomes 2, so the next load-more asks for page 2.
		pageIndex++;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 118 returns from a blog opened in this list, and UIUtils.setBlog gets the
		// result together with the list and adapter.
		if (118 == requestCode) {
			UIUtils.setBlog(data, dataList, adapterPraise, this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause() {
		if (adapterPraise != null) {
			// Stops any playback in the list when the screen leaves the foreground.
			adapterPraise.destoryPlay();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (request != null) {
			request.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		}
	}
}
