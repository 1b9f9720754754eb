/*
 * Pull-to-refresh callback for the praise list.
 */
package unnamed;

import com.calnoto.weibo.PraiseActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class PraiseRefreshListener
  implements PullToRefreshListView.OnRefreshListener
{
  final PraiseActivity activity;

  public PraiseRefreshListener(PraiseActivity paramPraiseActivity)
  {
    this.activity = paramPraiseActivity;
  }

  public final void onRefresh()
  {
    // The reset runs before addPraiseService, which is the only difference from the load-more
    // path, where addPraiseService is called alone.
    this.activity.resetListPraise();
    this.activity.addPraiseService();
  }
}
