/*
 * Handles pull-to-refresh on the weibo search. It resets paging, puts a new empty list in place of
 * the results, and only then calls searchWeibo, so the search reads the reset state.
 */
package unnamed;

import com.calnoto.weibo.SearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class SearchActivityWeiboRefreshListener implements OnRefreshListener
{
	final SearchActivity	activity;

	public SearchActivityWeiboRefreshListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRefresh()
	{
		// Refresh restarts at the first page with a new empty list, so old results are not mixed
		// with the new ones.
		SearchActivity.resetWeiboPage(this.activity);
		SearchActivity.setWeiboList(this.activity, new ArrayList());
		SearchActivity.searchWeibo(this.activity);
	}
}
