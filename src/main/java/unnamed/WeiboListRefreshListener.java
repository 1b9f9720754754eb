/*
 * Restarts the list on pull-to-refresh: the activity gets a fresh empty blog list, its page is
 * reset, and then loading begins. Clearing and resetting come before loadData so the load sees the
 * reset page and the empty list.
 */
package unnamed;

import com.calnoto.weibo.WeiboListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

public final class WeiboListRefreshListener implements
        PullToRefreshListView.OnRefreshListener {

    final WeiboListActivity activity;

    public WeiboListRefreshListener(WeiboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        WeiboListActivity.setBlogs(activity, new ArrayList());
        WeiboListActivity.resetPage(activity);
        WeiboListActivity.loadData(activity);
    }

}
