/*
 * Passes list scroll events on to the activity's pull-to-refresh list view and stops playback when
 * the playing entry leaves the visible range.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.WeiboListActivity;

public final class WeiboListScrollListener implements AbsListView.OnScrollListener {

	final WeiboListActivity activity;

	public WeiboListScrollListener(WeiboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

		// 交给列表自身的滚动处理
		WeiboListActivity.getListView(activity).onScrollStateChangedCustom(view,
				scrollState);

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// 交给列表自身的滚动处理
		WeiboListActivity.getListView(activity).onScrollCustom(view,
				firstVisibleItem, visibleItemCount, totalItemCount);

		// Until the adapter exists there is no playing position to check.
		if (WeiboListActivity.getAdapter(activity) == null)
			return;
		// 正在播放的条目滚出可见区域时停止播放
		if (WeiboListActivity.getAdapter(activity).getPlayingPosition()
				+ WeiboListActivity.getListView(activity).getHeaderViewsCount() < firstVisibleItem
				|| WeiboListActivity.getAdapter(activity).getPlayingPosition() + WeiboListActivity.getListView(activity).getHeaderViewsCount() > 
				visibleItemCount + firstVisibleItem - 1) {
			WeiboListActivity.getAdapter(activity).destoryPlay();
		}

	}

}
