/*
 * Keeps the activity's list view informed of scroll events and stops the adapter's playback when
 * the playing row scrolls out of the visible rows.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.calnoto.weibo.ActivitesDetailActivity;

public final class ActivitesDetailScrollListener implements OnScrollListener
{
	final ActivitesDetailActivity activity;
	
	public ActivitesDetailScrollListener(ActivitesDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		ActivitesDetailActivity.getListView(activity).onScrollStateChangedCustom(view, scrollState);
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// Scroll handling is forwarded first. The header count is then added to turn the adapter's
		// playing position into a list row. Example: playing position 2 with one header is row 3;
		// with firstVisibleItem 5 and 4 visible rows (5 to 8), 3 < 5, so playback is destroyed.
		ActivitesDetailActivity.getListView(activity).onScrollCustom(view, firstVisibleItem, visibleItemCount, totalItemCount);

		// stop playback once the playing item leaves the visible range
		if (ActivitesDetailActivity.getAdapter(activity) != null && 
				((ActivitesDetailActivity.getAdapter(activity).getPlayingPosition() + ActivitesDetailActivity.getListView(activity).getHeaderViewsCount()) < (firstVisibleItem) 
				|| (ActivitesDetailActivity.getAdapter(activity).getPlayingPosition() + ActivitesDetailActivity.getListView(activity).getHeaderViewsCount()) > (firstVisibleItem + visibleItemCount - 1)))
		{
			ActivitesDetailActivity.getAdapter(activity).destoryPlay();
		}
	}
}
