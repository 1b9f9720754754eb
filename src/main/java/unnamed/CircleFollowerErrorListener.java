/*
 * Volley error callback for the circle feed request. It logs the error, then ends whichever list
 * state is active: the load-more footer when the fragment reports it is loading, otherwise the
 * pull-down refresh.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class CircleFollowerErrorListener implements ErrorListener {
    final TabCircleFragment fragment;
    
    public CircleFollowerErrorListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError arg0, Request request) {
        LogUtil.e( "addGetFollowerBlogService = " + arg0.toString());
        if (TabCircleFragment.isLoading(fragment)) {
            TabCircleFragment.getListView(fragment).onMoreComplete(true);
        } else {
            TabCircleFragment.getListView(fragment).onRefreshComplete(true);
        }
    }

}
