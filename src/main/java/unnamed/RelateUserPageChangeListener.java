/*
 * When the pager settles on a tab, calls setRefresh on that tab's pull-to-refresh list; the two
 * scroll callbacks do nothing. The selected position indexes the activity's list of list views
 * directly, so that list's order must match the pager's pages.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.calnoto.weibo.RelateUserActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class RelateUserPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final RelateUserActivity activity;

  public RelateUserPageChangeListener(RelateUserActivity paramRelateUserActivity)
  {
    this.activity = paramRelateUserActivity;
  }

  public final void onPageScrollStateChanged(int paramInt)
  {
  }

  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  public final void onPageSelected(int paramInt)
  {
    ((PullToRefreshListView)RelateUserActivity.getListViews(this.activity).get(paramInt)).setRefresh();
  }
}
