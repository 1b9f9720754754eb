/*
 * Adapts the pull-to-refresh list's load-more callback to the detail activity: each onMore call
 * runs the static loadTrends on the activity captured at construction.
 */
package unnamed;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class ActivityMoreListener implements PullToRefreshListView.OnMoreListener {

	final ActivitesDetailActivity activity;

    public ActivityMoreListener(ActivitesDetailActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void onMore() {
		ActivitesDetailActivity.loadTrends(activity);
	}
	
}
