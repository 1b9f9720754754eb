/*
 * Pull-to-refresh callback that resets DetailNotificationActivity to a first load. It drops the
 * message list, resets the page number and clears the adapter. A fresh empty list is then set
 * before new messages are requested.
 */
package unnamed;

import com.calnoto.weibo.DetailNotificationActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

public final class DetailNotificationRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final DetailNotificationActivity activity;

    public DetailNotificationRefreshListener(DetailNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        DetailNotificationActivity.setMessages(activity, null);
        DetailNotificationActivity.resetPageNo(activity);
        DetailNotificationActivity.clearAdapter(activity);
        DetailNotificationActivity.setMessages(activity, new ArrayList());
        DetailNotificationActivity.requestMessages(activity);
    }
}
