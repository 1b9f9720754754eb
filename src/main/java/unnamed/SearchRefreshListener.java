/*
 * Refreshes the whole search screen. The weibo page is reset first. Then searchNetLive is called
 * with list type 1 and page 1, followed by the user, topic and status searches in that order.
 */
package unnamed;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class SearchRefreshListener implements PullToRefreshListView.OnRefreshListener {
	public SearchRefreshListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onRefresh() {
		NewSearchActivity.resetWeiboPage(activity);
		NewSearchActivity.searchNetLive(activity, 1, "", 1, 4);
		NewSearchActivity.searchUsers(activity);
		NewSearchActivity.searchTopics(activity);
		NewSearchActivity.searchStatuses(activity);
	}
}
