/*
 * Click handler for the list's load-more footer. A click calls setMore on the list it was built
 * with, and setMore starts a load only when one is allowed.
 */
package com.calnoto.weibo.myview;

import android.view.View;

public class SlipDelPullToRefreshListView$ClickMoreListener
  implements View.OnClickListener
{
  final SlipDelPullToRefreshListView listView;

  public SlipDelPullToRefreshListView$ClickMoreListener(SlipDelPullToRefreshListView listView)
  {
    this.listView = listView;
  }

  public void onClick(View view)
  {
    this.listView.setMore();
  }
}
