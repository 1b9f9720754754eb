/*
 * Logs the error and closes the list view's pending gesture when a live search request fails.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveSearchErrorListener implements Response.ErrorListener {
	public NetLiveSearchErrorListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request) {
		LogUtil.e("URL_NET_LIVE error:" + error);
		// A user page of 1 is treated as a refresh and closes the header with true. Any other page
		// ends load-more with false.
		if (NewSearchActivity.getUserPage(activity) == 1) {

			NewSearchActivity.getUserListView(activity).onRefreshComplete(true);
		} else {

			NewSearchActivity.getUserListView(activity).onMoreComplete(false);
		}
	}

}
