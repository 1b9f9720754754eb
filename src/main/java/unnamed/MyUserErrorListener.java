/*
 * Volley error callback for the user profile request. It stops the refresh spinner, falls back to
 * the cached account user and shows that data, so the tab still renders when the request fails.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.fragments.TabMyFragment;

public final class MyUserErrorListener implements Response.ErrorListener {
    final TabMyFragment fragment;

    public MyUserErrorListener(TabMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError arg0, Request r) {

        TabMyFragment.getRefreshLayout(fragment).setRefreshing(false);
        TabMyFragment.setUser(fragment, MainConstants.getAccount().getUser());
        fragment.showData();
    }
}
