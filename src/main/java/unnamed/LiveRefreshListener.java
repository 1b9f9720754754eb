/*
 * Restarts live search on pull-to-refresh. The user page counter is reset before it is read, so
 * the request goes out with the reset value rather than the old page.
 */
package unnamed;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class LiveRefreshListener implements PullToRefreshListView.OnRefreshListener {
	public LiveRefreshListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onRefresh() {
		NewSearchActivity.resetUserPage(activity);
		NewSearchActivity.searchNetLive(activity, 2, "", NewSearchActivity.getUserPage(activity), 8);
	}
}
