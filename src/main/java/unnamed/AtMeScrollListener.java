/*
 * Forwards scroll events to the custom pull-to-refresh list view. It also stops the adapter's
 * playback when the playing row scrolls out of view.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.AtMeActivity;

public final class AtMeScrollListener implements AbsListView.OnScrollListener {

    final AtMeActivity activity;

    public AtMeScrollListener(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        AtMeActivity.getListView(activity).onScrollStateChangedCustom(view, scrollState);

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        AtMeActivity.getListView(activity).onScrollCustom(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // stop playback once the playing item leaves the visible range
        if (activity.adapterAtmy != null
                && (activity.adapterAtmy.getPlayingPosition() + AtMeActivity.getListView(activity).getHeaderViewsCount() < firstVisibleItem || activity.adapterAtmy.getPlayingPosition() + AtMeActivity.getListView(activity).getHeaderViewsCount() > firstVisibleItem + visibleItemCount - 1)) {
            activity.adapterAtmy.destoryPlay();
        }

    }

}
