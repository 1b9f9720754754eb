package com.calnoto.weibo.myview;

/**
 * Called in the refreshing state. onRefreshComplete must follow to show the footer and allow pulls
 * again.
 */
public abstract interface SlipDelPullToRefreshListView$OnRefreshListener
{
  public abstract void onRefresh();
}
