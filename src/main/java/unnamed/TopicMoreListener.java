/*
 * Clears the activity's refreshing flag and then calls loadTopicBlogs when the pull-to-refresh
 * list asks for more; the flag is cleared first so it is already false when loading starts.
 */
package unnamed;

import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class TopicMoreListener
  implements PullToRefreshListView.OnMoreListener
{
  final TopicActivity activity;

  public TopicMoreListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onMore()
  {
    TopicActivity.setRefreshing(this.activity, false);
    TopicActivity.loadTopicBlogs(this.activity);
  }
}
