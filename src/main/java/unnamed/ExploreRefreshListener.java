/*
 * Handles pull-to-refresh on the explore blog list by resetting the selected tab's paging state
 * and then requesting that tab's blogs again.
 */
package unnamed;

import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

public final class ExploreRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final ExploreFragment fragment;
	
	public ExploreRefreshListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		// Restart the current tab from its first page with an empty cache
		ExploreFragment.getPageNumbers(fragment)[ExploreFragment.getNineBlogNavigation(fragment).getCurrentSelected()] = 1;
		// If no cache map exists yet, the clear is skipped but the request still goes out. For
		// example, refreshing tab 2 from page 4 sets its page to 1 and requests tab 2.
		if (ExploreFragment.getBlogListCache(fragment) != null)
			ExploreFragment.getBlogListCache(fragment).put(ExploreFragment.getNineBlogNavigation(fragment).getCurrentSelected(), new ArrayList());
		ExploreFragment.requestBlogList(fragment, ExploreFragment.getNineBlogNavigation(fragment).getCurrentSelected());
	}
}
