/*
 * Pull-to-refresh callback for one tab of the related-users screen.
 */
package unnamed;

import com.calnoto.weibo.RelateUserActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

public final class RelateUserRefreshListener
  implements PullToRefreshListView.OnRefreshListener
{
  final RelateUserActivity activity;
  /**
   * Tab index shared with the activity's per-tab data map, page-number array and adapter list.
   */
  final int page;

  public RelateUserRefreshListener(RelateUserActivity paramRelateUserActivity, int paramInt)
  {
    this.activity = paramRelateUserActivity;
    this.page = paramInt;
  }

  public final void onRefresh()
  {
    // Clearing the tab's rows, setting its page number back to 1 and nulling its adapter before
    // the request sends the response listener down its first-load path, which builds a new adapter
    // over the fresh list and ends the refresh spinner.
    RelateUserActivity.getPageDataMap(this.activity).put(Integer.valueOf(this.page), new ArrayList());
    RelateUserActivity.getPageNumbers(this.activity)[this.page] = 1;
    RelateUserActivity.getPageData(this.activity).set(this.page, null);
    RelateUserActivity.requestItemUsers(this.activity, this.page);
  }
}
