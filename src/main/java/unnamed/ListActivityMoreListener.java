/*
 * Load-more callback for a pull-to-refresh list activity. It calls requestData with the activity's
 * stored intent, control and base activity, the same call the refresh listener makes.
 */
package unnamed;

import com.calnoto.weibo.frame.PullToRefreshListViewActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class ListActivityMoreListener implements OnMoreListener {
    final PullToRefreshListViewActivity activity;
    
    public ListActivityMoreListener(PullToRefreshListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMore() {
        activity.requestData(activity.intent, activity.control, activity.baseActivtity);
    }
}
