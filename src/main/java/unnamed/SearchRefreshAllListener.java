/*
 * On pull-to-refresh, resets the activity's live page and then calls searchUserByPage. The reset
 * is therefore in place before searchUserByPage runs.
 */
package unnamed;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class SearchRefreshAllListener implements PullToRefreshListView.OnRefreshListener {
	public SearchRefreshAllListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onRefresh() {
		NewSearchActivity.resetLivePage(activity);
		NewSearchActivity.searchUserByPage(activity);
	}
}
