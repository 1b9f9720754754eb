/*
 * Load-more callback for the @-me list: it asks the activity for another request of the mention
 * type currently selected.
 */
package unnamed;

import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class AtMeLoadMoreListener implements PullToRefreshListView.OnMoreListener {

    final AtMeActivity activity;

    public AtMeLoadMoreListener(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMore() {
        activity.addAtmyService(AtMeActivity.getMentionType(activity));

    }
}
