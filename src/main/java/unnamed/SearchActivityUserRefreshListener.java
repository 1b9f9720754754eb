/*
 * Pull-to-refresh callback of SearchActivity's user list.
 */
package unnamed;

import com.calnoto.weibo.SearchActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class SearchActivityUserRefreshListener implements OnRefreshListener
{
	final SearchActivity	activity;

	public SearchActivityUserRefreshListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onRefresh()
	{
		// Refresh restarts the user search at the first page with an empty list.
		SearchActivity.resetUserPage(this.activity);
		// A new list is set instead of clearing the old one, so an existing adapter keeps the old
		// list until the page 1 response builds a new adapter over this one.
		SearchActivity.setUserList(this.activity, new ArrayList());
		SearchActivity.searchUsers(this.activity);
	}
}
