/*
 * Passes the topic list screen's load-more event to the activity's static loadTopics helper, using
 * the activity given at construction.
 */
package unnamed;

import static com.calnoto.weibo.TopicListActivity.loadTopics;

import com.calnoto.weibo.TopicListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class TopicListMoreListener implements OnMoreListener {

	final TopicListActivity activity;

	public TopicListMoreListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {
		loadTopics(activity);
	}

}
