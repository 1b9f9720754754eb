/*
 * Callback told which row view and data position is the main visible row; returning false lets the
 * next row be offered.
 */
package com.calnoto.weibo.myview;

import android.view.View;

public abstract interface SlipDelPullToRefreshListView$OnMainVisibleItemListener
{
  public abstract boolean onMainVisibleItem(View view, int position);
}
