/*
 * Watches scrolling on the search result list. Scroll state changes are passed to the list's
 * custom handler. Each scroll also checks whether the adapter's playing item is still among the
 * visible rows and stops playback through destoryPlay when it is not.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.SearchActivity;

public final class SearchActivityWeiboScrollListener implements AbsListView.OnScrollListener
{
	final SearchActivity	activity;

	public SearchActivityWeiboScrollListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// The scroll state is forwarded to the list's own handler.
		SearchActivity.getWeiboListView(this.activity).onScrollStateChangedCustom(view, scrollState);
	}

	/**
	 * Both ends of the visible range count as on screen. With firstVisibleItem 2 and
	 * visibleItemCount 3, rows 2 through 4 keep playing and row 5 stops it.
	 */
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Without an adapter nothing can be playing yet.
		if(SearchActivity.getWeiboAdapter(this.activity) == null)
		{
			return;
		}
		// stop playback once the playing item scrolls out of view
		if((SearchActivity.getWeiboAdapter(this.activity).getPlayingPosition() + SearchActivity.getWeiboListView(this.activity).getHeaderViewsCount() < firstVisibleItem)
				|| (SearchActivity.getWeiboAdapter(this.activity).getPlayingPosition() + SearchActivity.getWeiboListView(this.activity).getHeaderViewsCount() > firstVisibleItem + visibleItemCount - 1))
		{
			// Adding the header count turns the adapter position into a list row. For example,
			// position 3 with one header is row 4, kept while row 4 is visible.
			SearchActivity.getWeiboAdapter(this.activity).destoryPlay();
		}
	}
}
