/*
 * Handles a failed follower-blog request on the home circle feed. It logs the Volley error and
 * then ends one of the pull-to-refresh list's loading states, so the list stops showing its
 * indicator.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class HomeCircleBlogErrorListener implements Response.ErrorListener
{
    public HomeCircleBlogErrorListener(HomeCircleFragment fragment)
    {
        homeCircleFragment = fragment;
    }

    public final void onErrorResponse(VolleyError volleyerror, Request request)
    {
        LogUtil.e((new StringBuilder("addGetFollowerBlogService = ")).append(volleyerror.toString()).toString());
        // The refreshing flag is read from the fragment when the error arrives. True leads to
        // onMoreComplete and false to onRefreshComplete, and both pass true.
        if(HomeCircleFragment.isRefreshing(homeCircleFragment))
            HomeCircleFragment.getListView(homeCircleFragment).onMoreComplete(true);
        else
            HomeCircleFragment.getListView(homeCircleFragment).onRefreshComplete(true);
    }

    final HomeCircleFragment homeCircleFragment;
}
