/*
 * Load-more callback for one tab of the related-users pager; the tab index given at construction
 * picks which list requestItemUsers fills, so each tab needs its own listener.
 */
package unnamed;

import com.calnoto.weibo.RelateUserActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class RelateUserLoadMoreListener
  implements PullToRefreshListView.OnMoreListener
{
  final RelateUserActivity activity;
  /**
   * Tab index into the activity's per-tab list views, page numbers, data map and adapters.
   */
  final int page;

  public RelateUserLoadMoreListener(RelateUserActivity paramRelateUserActivity, int paramInt)
  {
    this.activity = paramRelateUserActivity;
    this.page = paramInt;
  }

  public final void onMore()
  {
    RelateUserActivity.requestItemUsers(this.activity, this.page);
  }
}
