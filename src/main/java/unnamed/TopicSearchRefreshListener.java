/*
 * On pull-to-refresh, resets the search page counter and requests again; the response listener
 * clears old results when it sees page 1.
 */
package unnamed;

import static com.calnoto.weibo.TopicSearchListActivity.requestTopics;
import static com.calnoto.weibo.TopicSearchListActivity.resetPage;

import com.calnoto.weibo.TopicSearchListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

public final class TopicSearchRefreshListener implements OnRefreshListener {

	final TopicSearchListActivity activity;

	public TopicSearchRefreshListener(TopicSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		resetPage(activity);
		requestTopics(activity);
	}

}
