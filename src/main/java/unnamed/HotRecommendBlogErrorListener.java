/*
 * On a failed hot-recommend blog request, ends the list indicator that matches the current page.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.HotRecommendFragment;

public final class HotRecommendBlogErrorListener implements Response.ErrorListener
{
    public HotRecommendBlogErrorListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void onErrorResponse(VolleyError volleyerror, Request request)
    {
        // Page 1 is treated as a refresh and any later page as a load-more. The page index is only
        // read here, never changed.
        if(HotRecommendFragment.getPageIndex(hotRecommendFragment) == 1)
            HotRecommendFragment.getListView(hotRecommendFragment).onRefreshComplete(true);
        else
            HotRecommendFragment.getListView(hotRecommendFragment).onMoreComplete(true);
    }

    final HotRecommendFragment hotRecommendFragment;
}
