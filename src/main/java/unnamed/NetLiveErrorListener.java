/*
 * Handles a failed net-live list request by logging the Volley error and turning off the
 * fragment's refresh indicator, so the pull-to-refresh spinner stops even when no data arrives.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveErrorListener implements Response.ErrorListener {

    final NewFoundFragment fragment;

    public NetLiveErrorListener(NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error, Request request) {
        LogUtil.e("URL_NET_LIVE error:" + error);
        NewFoundFragment.getRefreshLayout(fragment).setRefreshing(false);
    }
}
