/*
 * Load-more callback for the live tab. It requests all live types at the fragment's current page,
 * which the response listener advances only after rows arrive.
 */
package unnamed;

import com.calnoto.weibo.fragments.TabNetLiveFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class NetLiveMoreListener implements OnMoreListener {
    final TabNetLiveFragment fragment;
    
    public NetLiveMoreListener(TabNetLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMore() {
        TabNetLiveFragment.getNetLiveList(fragment, fragment.ALL_LIVE_TYPE, TabNetLiveFragment.getPage(fragment));
    }
}
