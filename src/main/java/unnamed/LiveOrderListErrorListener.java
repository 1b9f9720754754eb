/*
 * Ends the loading state of the live order list when an order request fails, choosing how by the
 * page the request was for.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class LiveOrderListErrorListener implements ErrorListener {

	final MyLiveOrderListActivity activity;
	/**
	 * The page the failed request asked for, taken from the constructor argument named type.
	 */
	final int page;

	public LiveOrderListErrorListener(MyLiveOrderListActivity myLiveOrderListActivity, int type) {
		this.activity = myLiveOrderListActivity;
		this.page = type;
	}

	@Override
	public final void onErrorResponse(final VolleyError arg0, final Request arg1) {
		LogUtil.e("getOrderList error:" + arg0);
		// A first page ends pull-to-refresh, and later pages end load-more with false; the list is
		// made visible in both cases.
		if(page == 1){
			MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
			MyLiveOrderListActivity.getListView(activity).onRefreshComplete(true);
		}else{
			MyLiveOrderListActivity.getListView(activity).setVisibility(View.VISIBLE);
			MyLiveOrderListActivity.getListView(activity).onMoreComplete(false);
		}
	}
}
