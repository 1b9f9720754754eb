/*
 * Handles a failed topic list request. It hides the loading view, then ends the list's pending
 * action, chosen from the activity's load mode.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.TopicListActivity;

public final class TopicListActivityErrorListener
  implements Response.ErrorListener
{
  final TopicListActivity activity;

  public TopicListActivityErrorListener(TopicListActivity paramTopicListActivity)
  {
    this.activity = paramTopicListActivity;
  }

  /**
   * Load mode 1 completes a load-more. Any other mode is treated as a refresh. Passing true means
   * the failure does not mark the list as having no more items.
   */
  @Override
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    // The loading view is hidden before the branch, so it goes away whichever completion runs.
    TopicListActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    // The mode is only read here, so the next request starts from the same mode value.
    if (TopicListActivity.getLoadMode(this.activity) == 1)
      TopicListActivity.getListView(this.activity).onMoreComplete(true);
    else
      TopicListActivity.getListView(this.activity).onRefreshComplete(true);
  }
}
