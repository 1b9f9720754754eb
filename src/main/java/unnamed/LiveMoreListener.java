/*
 * Answers a load-more gesture on the live results list by searching again with the page held in
 * the activity's user page counter.
 */
package unnamed;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class LiveMoreListener implements PullToRefreshListView.OnMoreListener {
	public LiveMoreListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onMore() {
		NewSearchActivity.searchNetLive(activity, 2, "", NewSearchActivity.getUserPage(activity), 8);
	}
}
