/*
 * Watches scrolling on one tourists tab's list, forwarding scroll-state changes to the custom list
 * view and ending the adapter's playback once the playing row leaves the screen.
 */
package unnamed;

import static com.calnoto.weibo.TouristsActivity.getAdapters;
import static com.calnoto.weibo.TouristsActivity.getListViews;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.calnoto.weibo.TouristsActivity;

public final class TouristsScrollListener implements OnScrollListener {

	final TouristsActivity activity;
	final int tabIndex;

	public TouristsScrollListener(TouristsActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		getListViews(activity)[tabIndex].onScrollStateChangedCustom(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Stop playback once the playing item has scrolled out of the visible range
		if (getAdapters(activity)[tabIndex] != null
				&& (getAdapters(activity)[tabIndex].getPlayingPosition()
						+ getListViews(activity)[tabIndex].getHeaderViewsCount() < firstVisibleItem
				|| getAdapters(activity)[tabIndex].getPlayingPosition()
						+ getListViews(activity)[tabIndex].getHeaderViewsCount() > firstVisibleItem
						+ visibleItemCount - 1)) {
			// Example: with one header, playing position 3 is list row 4; if rows 5 to 10 are
			// visible (firstVisibleItem 5, visibleItemCount 6), 4 < 5, so playback ends. A null
			// adapter skips the check.
			getAdapters(activity)[tabIndex].destoryPlay();
		}

	}
}
