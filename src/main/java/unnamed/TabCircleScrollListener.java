/*
 * Forwards list scroll events to the custom list view and handles the fragment's popup and the
 * adapter's playback. A scroll-state change dismisses a showing popup. A scroll stops playback
 * when the playing item has left the visible range.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.fragments.TabCircleFragment;

public final class TabCircleScrollListener implements AbsListView.OnScrollListener {

    final TabCircleFragment fragment;

    public TabCircleScrollListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (TabCircleFragment.getPopupWindow(fragment) != null
                && TabCircleFragment.getPopupWindow(fragment).isShowing()) {
            // positive() runs before the popup is dismissed.
            fragment.positive();
            TabCircleFragment.getPopupWindow(fragment).dismiss();
        }
        TabCircleFragment.getListView(fragment).onScrollStateChangedCustom(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        TabCircleFragment.getListView(fragment).onScrollCustom(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (TabCircleFragment.getAdapter(fragment) != null) {
            // The playing position is shifted by the header count into list positions. With a
            // position of 3 and 1 header, the item is at 4. With first visible 5, it is hidden.
            // With first visible 2 and 2 visible items, the last visible is 3, so it is hidden.
            // With 3 visible items, it keeps playing.
            if (TabCircleFragment.getAdapter(fragment).getPlayingPosition()
                    + TabCircleFragment.getListView(fragment).getHeaderViewsCount() < firstVisibleItem
                    || TabCircleFragment.getAdapter(fragment).getPlayingPosition()
                    + TabCircleFragment.getListView(fragment).getHeaderViewsCount() > visibleItemCount + firstVisibleItem - 1) {
                TabCircleFragment.getAdapter(fragment).destoryPlay();
            }
        }
    }
}
