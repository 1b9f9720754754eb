/*
 * Forwards the pull-to-refresh list's request for more items to the activity's loadData without
 * resetting anything, so the existing list and page state stay in place.
 */
package unnamed;

import com.calnoto.weibo.WeiboListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class WeiboListMoreListener implements
        PullToRefreshListView.OnMoreListener {

    final WeiboListActivity activity;

    public WeiboListMoreListener(WeiboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMore() {
        WeiboListActivity.loadData(activity);
    }

}
