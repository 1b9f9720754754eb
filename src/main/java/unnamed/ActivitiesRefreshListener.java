/*
 * Pull-to-refresh callback for the activity detail screen. Each refresh resets the screen's paging
 * state and then reloads its trends, always in that order.
 */
package unnamed;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class ActivitiesRefreshListener
  implements PullToRefreshListView.OnRefreshListener
{
  final ActivitesDetailActivity activity;

  public ActivitiesRefreshListener(ActivitesDetailActivity paramActivitesDetailActivity)
  {
    this.activity = paramActivitesDetailActivity;
  }

  @Override
  public final void onRefresh()
  {
    ActivitesDetailActivity.resetPage(this.activity);
    // The load runs after the reset, so it starts from the reset page state.
    ActivitesDetailActivity.loadTrends(this.activity);
  }
}
