/*
 * Restarts the topic list on pull-to-refresh by resetting the page counter, dropping the adapter
 * and topic list, installing an empty list and loading again.
 */
package unnamed;

import static com.calnoto.weibo.TopicListActivity.loadTopics;
import static com.calnoto.weibo.TopicListActivity.resetPage;
import static com.calnoto.weibo.TopicListActivity.setAdapter;
import static com.calnoto.weibo.TopicListActivity.setTopics;

import com.calnoto.weibo.TopicListActivity;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogTopic;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class TopicListRefreshListener implements OnRefreshListener {

	final TopicListActivity activity;

	public TopicListRefreshListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		resetPage(activity);
		setTopics(activity,null);
		// A null adapter makes the response listener build a new one around the new list.
		setAdapter(activity,null);
		setTopics(activity,new ArrayList<ArrayOfTMicroBlogTopic>());
		loadTopics(activity);
	}
}
