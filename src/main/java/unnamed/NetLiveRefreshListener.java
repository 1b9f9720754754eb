/*
 * Pull-down refresh callback for the live tab. It resets the page first, so the request that
 * follows reads the reset page, and it asks for all live types.
 */
package unnamed;

import com.calnoto.weibo.fragments.TabNetLiveFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

public final class NetLiveRefreshListener implements OnRefreshListener {
    final TabNetLiveFragment fragment;

    public NetLiveRefreshListener(TabNetLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        TabNetLiveFragment.resetPage(fragment);
        TabNetLiveFragment.getNetLiveList(fragment, fragment.ALL_LIVE_TYPE, 
                TabNetLiveFragment.getPage(fragment));
    }
}
