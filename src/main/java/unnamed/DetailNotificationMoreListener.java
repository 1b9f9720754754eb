/*
 * Load-more callback that asks DetailNotificationActivity for the next messages via
 * requestMessages. It keeps no state of its own.
 */
package unnamed;

import com.calnoto.weibo.DetailNotificationActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class DetailNotificationMoreListener implements PullToRefreshListView.OnMoreListener {
    final DetailNotificationActivity activity;

    public DetailNotificationMoreListener(DetailNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMore() {
        DetailNotificationActivity.requestMessages(activity);
    }
}
