/*
 * Load-more callback of SearchActivity's user list. It requests the next user page through
 * searchUsers.
 */
package unnamed;

import com.calnoto.weibo.SearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class SearchActivityUserMoreListener implements OnMoreListener
{
	final SearchActivity	activity;

	public SearchActivityUserMoreListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onMore()
	{
		// The page state is left as is, so the next user page is requested.
		SearchActivity.searchUsers(this.activity);
	}
}
