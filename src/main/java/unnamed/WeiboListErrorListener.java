/*
 * On a failed post-list request, shows the list instead of the empty view and ends its pull state,
 * with page 1 treated as a refresh and later pages as load-more.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.WeiboListActivity;

public final class WeiboListErrorListener implements Response.ErrorListener {
	final WeiboListActivity activity;
	
    public WeiboListErrorListener(WeiboListActivity outer) {
    	activity = outer;
    }

    public final void onErrorResponse(VolleyError error, Request<?> request) {
	WeiboListActivity.getEmptyView(activity).setVisibility(View.GONE);
	WeiboListActivity.getListView(activity).setVisibility(View.VISIBLE);
	if (WeiboListActivity.getPage(activity) == 1) {
	    WeiboListActivity.getListView(activity).onRefreshComplete(true);
	} else {
	    WeiboListActivity.getListView(activity).onMoreComplete(true);
	}
    }
}
