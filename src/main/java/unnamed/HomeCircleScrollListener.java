/*
 * Forwards scroll events from the home circle list to the fragment's custom pull-to-refresh list
 * view. An open popup is dismissed when the scroll state changes, and playback stops once the
 * playing row leaves the visible range.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.HomeCircleFragment;

public final class HomeCircleScrollListener
    implements AbsListView.OnScrollListener
{
    public HomeCircleScrollListener(HomeCircleFragment fragment)
    {
        homeCircleFragment = fragment;
    }

    public final void onScrollStateChanged(AbsListView absListView, int scrollState)
    {
        // Any scroll-state change, including going idle, runs positive() before the popup is
        // dismissed.
        if(HomeCircleFragment.getPopupWindow(homeCircleFragment) != null && HomeCircleFragment.getPopupWindow(homeCircleFragment).isShowing())
        {
            homeCircleFragment.positive();
            HomeCircleFragment.getPopupWindow(homeCircleFragment).dismiss();
        }
        HomeCircleFragment.getListView(homeCircleFragment).onScrollStateChangedCustom(absListView, scrollState);
    }

    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        HomeCircleFragment.getListView(homeCircleFragment).onScrollCustom(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
        // The playing position is an adapter index, so the header count is added to turn it into a
        // list row. With 1 header, playing position 2 is row 3. With firstVisibleItem 5 and 4
        // visible rows (rows 5 to 8), row 3 is outside that range and destoryPlay runs.
        if(HomeCircleFragment.getAdapter(homeCircleFragment) != null && (HomeCircleFragment.getAdapter(homeCircleFragment).getPlayingPosition() + HomeCircleFragment.getListView(homeCircleFragment).getHeaderViewsCount() < firstVisibleItem || HomeCircleFragment.getAdapter(homeCircleFragment).getPlayingPosition() + HomeCircleFragment.getListView(homeCircleFragment).getHeaderViewsCount() > firstVisibleItem + visibleItemCount - 1))
            HomeCircleFragment.getAdapter(homeCircleFragment).destoryPlay();
    }

    final HomeCircleFragment homeCircleFragment;
}
