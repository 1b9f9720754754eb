/*
 * Forwards scroll-state changes to the fragment's custom list view. It also stops the comment
 * adapter's playback once the playing item scrolls off screen.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.CommentFragment;

public final class CommentFragmentScrollListener implements AbsListView.OnScrollListener {
    final CommentFragment fragment;

    public CommentFragmentScrollListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        CommentFragment.getListView(fragment).onScrollStateChangedCustom(view, scrollState);
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.adapterComment == null)
            return;

        // The playing position plus the header count gives the list row. For example, position 2
        // with 1 header is row 3; with rows 5 to 8 visible (first 5, count 4), row 3 is outside,
        // so destoryPlay runs.
        if ((fragment.adapterComment.getPlayingPosition() + CommentFragment.getListView(fragment).getHeaderViewsCount() < firstVisibleItem)
                || (fragment.adapterComment.getPlayingPosition() + CommentFragment.getListView(fragment).getHeaderViewsCount() > firstVisibleItem + visibleItemCount - 1))
            fragment.adapterComment.destoryPlay();
    }
}
