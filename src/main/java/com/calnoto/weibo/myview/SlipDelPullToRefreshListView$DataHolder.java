/*
 * Row item the list reads on touch-down: rootView is the view slid sideways, and canMove says
 * whether sliding is allowed.
 */
package com.calnoto.weibo.myview;

import android.view.ViewGroup;

public class SlipDelPullToRefreshListView$DataHolder
{
  public boolean canMove;
  public ViewGroup rootView;
  public String title;
}
