/*
 * Answers a load-more gesture by calling searchStatuses without touching the weibo page, unlike
 * SearchRefreshListener, which resets the page first.
 */
package unnamed;

import com.calnoto.weibo.NewSearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class SearchMoreListener implements PullToRefreshListView.OnMoreListener {
	public SearchMoreListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onMore() {
		NewSearchActivity.searchStatuses(activity);
	}
}
