/*
 * Handles the load-more signal from the search result list. When the list asks for more rows, it
 * starts another weibo search through the activity's static searchWeibo helper.
 */
package unnamed;

import com.calnoto.weibo.SearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class SearchActivityWeiboMoreListener implements OnMoreListener
{
	final SearchActivity	activity;

	public SearchActivityWeiboMoreListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onMore()
	{
		// The page state is not touched here, so searchWeibo continues from the current page.
		SearchActivity.searchWeibo(this.activity);
	}
}
