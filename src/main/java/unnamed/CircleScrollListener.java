/*
 * Forwards the fragment list view's scroll events to its custom handlers. Any change of scroll
 * state dismisses an open popup. Each scroll stops the adapter's playback once the playing item
 * leaves the visible rows.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 朋友圈View滚动监听
 * 
 */
public final class CircleScrollListener implements OnScrollListener {

	final CircleFragment fragment;
	
	public CircleScrollListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// positive() is called on the fragment before the popup is dismissed, and only while the
		// popup exists and is showing.
		if (CircleFragment.getPopupWindow(fragment) != null && CircleFragment.getPopupWindow(fragment).isShowing()) {
			fragment.positive();
			CircleFragment.getPopupWindow(fragment).dismiss();
		}
		CircleFragment.getListView(fragment).onScrollStateChangedCustom(view, scrollState);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		CircleFragment.getListView(fragment).onScrollCustom(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
			if (CircleFragment.getWeiboAdapter(fragment) != null) {
				// The playing position is an adapter index, so the header count is added to turn
				// it into a list position. Example: with 2 headers and playing index 3 the list
				// position is 5; if firstVisibleItem is 0 and visibleItemCount 5, the last visible
				// row is 4, so playback is destroyed.
				if ((CircleFragment.getWeiboAdapter(fragment).getPlayingPosition()
						+ CircleFragment.getListView(fragment).getHeaderViewsCount() < firstVisibleItem)
						|| (CircleFragment.getWeiboAdapter(fragment).getPlayingPosition()
								+ CircleFragment.getListView(fragment).getHeaderViewsCount() > firstVisibleItem + visibleItemCount-1)) {
					CircleFragment.getWeiboAdapter(fragment).destoryPlay();
				}
			}
	}
	
}
