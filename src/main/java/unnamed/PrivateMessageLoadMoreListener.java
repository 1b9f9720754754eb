/*
 * Load-more callback for the private message list; it makes the same request as the refresh
 * listener, but without resetting the list first.
 */
package unnamed;

import com.calnoto.weibo.PrivateMessageActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class PrivateMessageLoadMoreListener
  implements PullToRefreshListView.OnMoreListener
{
  final PrivateMessageActivity activity;

  public PrivateMessageLoadMoreListener(PrivateMessageActivity paramPrivateMessageActivity)
  {
    this.activity = paramPrivateMessageActivity;
  }

  public final void onMore()
  {
    PrivateMessageActivity.requestMessages(this.activity);
  }
}
