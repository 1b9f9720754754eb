/*
 * Starts a pull-to-refresh on the topic screen by resetting shared activity state and then issuing
 * the first-page load.
 */
package unnamed;

import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

public final class TopicActivityRefreshListener
  implements PullToRefreshListView.OnRefreshListener
{
  final TopicActivity activity;

  public TopicActivityRefreshListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  /**
   * Resets the page and replaces blogs before loading, so the response fills an empty list. The
   * refreshing flag routes completion to onRefreshComplete.
   */
  @Override
  public final void onRefresh()
  {
    TopicActivity.setRefreshing(this.activity, true);
    TopicActivity.resetPage(this.activity);
    this.activity.blogs = new ArrayList();
    // The load is issued last, after the flag, page and list are set.
    // TopicActivityBlogResponseListener reads all three when the reply arrives.
    TopicActivity.loadTopicBlogs(this.activity);
  }
}
