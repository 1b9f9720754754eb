/*
 * Answers a load-more gesture on a pull-to-refresh list by calling the activity's
 * searchUserByPage. No page state is changed here.
 */
package unnamed;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class SearchMoreAllListener implements PullToRefreshListView.OnMoreListener {
	public SearchMoreAllListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onMore() {
		NewSearchActivity.searchUserByPage(activity);
	}
}
