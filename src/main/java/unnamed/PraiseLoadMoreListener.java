/*
 * Load-more callback for the praise list; it asks the praise activity to queue the next request
 * through addPraiseService, with no reset first.
 */
package unnamed;

import com.calnoto.weibo.PraiseActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class PraiseLoadMoreListener
  implements PullToRefreshListView.OnMoreListener
{
  final PraiseActivity activity;

  public PraiseLoadMoreListener(PraiseActivity paramPraiseActivity)
  {
    this.activity = paramPraiseActivity;
  }

  public final void onMore()
  {
    this.activity.addPraiseService();
  }
}
