/*
 * Passes the search list's load-more event to the activity's static requestTopics, which fetches
 * the page the counter now points at.
 */
package unnamed;

import static com.calnoto.weibo.TopicSearchListActivity.requestTopics;

import com.calnoto.weibo.TopicSearchListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class TopicSearchMoreListener implements OnMoreListener {

	final TopicSearchListActivity activity;

	public TopicSearchMoreListener(TopicSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {
		requestTopics(activity);
	}

}
