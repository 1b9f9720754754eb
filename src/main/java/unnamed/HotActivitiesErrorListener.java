/*
 * Handles a failed Volley request for hot recommendations by logging the error and stopping the
 * fragment's refresh spinner, so that a failure does not leave the pull-to-refresh indicator
 * running.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class HotActivitiesErrorListener implements Response.ErrorListener {

    final NewFoundFragment fragment;

    public HotActivitiesErrorListener(NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error, Request request) {
        LogUtil.e("URL_HOT_RECOMMENT error:" + error);
        NewFoundFragment.getRefreshLayout(fragment).setRefreshing(false);
    }
}
