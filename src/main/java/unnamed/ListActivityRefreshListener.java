/*
 * Pull-down refresh callback for the list activity. It calls requestData with the stored intent,
 * control and base activity, just as the load-more listener does, and resets no page here.
 */
package unnamed;

import com.calnoto.weibo.frame.PullToRefreshListViewActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

public final class ListActivityRefreshListener implements OnRefreshListener {
    final PullToRefreshListViewActivity activity;
    
    public ListActivityRefreshListener(PullToRefreshListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestData(activity.intent, activity.control, activity.baseActivtity);
    }
}
