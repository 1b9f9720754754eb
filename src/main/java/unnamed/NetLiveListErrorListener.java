/*
 * Volley error callback for the live list. A refreshType of 1 marks a pull-down refresh and ends
 * it with onRefreshComplete(true). Any other value ends the load-more footer with
 * onMoreComplete(false). Only the list state is reset; the data and the page are left untouched.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.fragments.TabNetLiveFragment;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveListErrorListener implements Response.ErrorListener {
    final TabNetLiveFragment fragment;
    final int refreshType;
    
    public NetLiveListErrorListener(TabNetLiveFragment fragment, int refreshType) {
        this.fragment = fragment;
        this.refreshType = refreshType;
    }

    @Override
    public void onErrorResponse(VolleyError error, Request r) {
        LogUtil.e("URL_NET_LIVE error:" + error);
        if (refreshType == 1) {
            TabNetLiveFragment.getPullListView(fragment).onRefreshComplete(true);
        } else {
            TabNetLiveFragment.getPullListView(fragment).onMoreComplete(false);
        }
    }

}
