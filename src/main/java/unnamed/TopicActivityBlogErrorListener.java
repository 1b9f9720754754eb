/*
 * Handles a failed request for a topic's blogs. It hides the loading view and ends whichever pull
 * action the activity's refreshing flag marks as pending.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.TopicActivity;

public final class TopicActivityBlogErrorListener
  implements Response.ErrorListener
{
  final TopicActivity activity;

  public TopicActivityBlogErrorListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    // Same cleanup as a parse failure. The completion goes to refresh or load-more depending on
    // which request was in flight.
    TopicActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    // This listener reads the refreshing flag but leaves it as it is.
    if (TopicActivity.isRefreshing(this.activity))
    {
      // true is passed here on failure as well. The success path passes the same value only when a
      // page brought items.
      TopicActivity.getListView(this.activity).onRefreshComplete(true);
      return;
    }
    TopicActivity.getListView(this.activity).onMoreComplete(true);
  }
}
