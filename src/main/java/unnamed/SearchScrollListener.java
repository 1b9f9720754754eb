/*
 * Forwards scroll state changes to the weibo list view. It also stops playback once the playing
 * row scrolls out of the visible range.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.NewSearchActivity;

public final class SearchScrollListener implements AbsListView.OnScrollListener {
	public SearchScrollListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		NewSearchActivity.getWeiboListView(activity).onScrollStateChangedCustom(view, scrollState);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (NewSearchActivity.getWeiboAdapter(activity) != null) {
			// The header count is added to the playing position to compare it with list indices.
			// For example, with 1 header, playing position 3 and 5 visible items starting at 5,
			// index 4 lies before the range 5 to 9, so playback is destroyed.
			if (NewSearchActivity.getWeiboAdapter(activity).getPlayingPosition() + NewSearchActivity.getWeiboListView(activity).getHeaderViewsCount() < firstVisibleItem || NewSearchActivity.getWeiboAdapter(activity).getPlayingPosition() + NewSearchActivity.getWeiboListView(activity).getHeaderViewsCount() > firstVisibleItem + visibleItemCount - 1) {
				NewSearchActivity.getWeiboAdapter(activity).destoryPlay();
			}
		}
	}
}
