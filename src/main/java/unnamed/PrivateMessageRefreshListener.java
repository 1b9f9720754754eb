/*
 * Pull-to-refresh callback for the private message list: it resets the list state and then makes
 * the same request the load-more listener makes.
 */
package unnamed;

import com.calnoto.weibo.PrivateMessageActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class PrivateMessageRefreshListener
  implements PullToRefreshListView.OnRefreshListener
{
  final PrivateMessageActivity activity;

  public PrivateMessageRefreshListener(PrivateMessageActivity paramPrivateMessageActivity)
  {
    this.activity = paramPrivateMessageActivity;
  }

  public final void onRefresh()
  {
    // The reset must run before the request so that the request follows the reset state.
    this.activity.resetListPrimsg();
    PrivateMessageActivity.requestMessages(this.activity);
  }
}
