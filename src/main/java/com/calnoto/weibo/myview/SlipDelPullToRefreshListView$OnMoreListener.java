package com.calnoto.weibo.myview;

/**
 * Called after the footer shows loading. onMoreComplete must follow, or further loads and pulls
 * stay blocked.
 */
public abstract interface SlipDelPullToRefreshListView$OnMoreListener
{
  public abstract void onMore();
}
