/*
 * On pull to refresh, swaps in an empty blog list, resets the page number, marks the cache to be
 * skipped and requests the blogs again. It then refreshes the new friends count.
 */
package unnamed;

import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

/**
 * Resets and reloads the blog list of HomeCircleFragment when it is pulled
 * to refresh.
 * 
 */
public final class HomeCircleRefreshListener implements
		OnRefreshListener {

	final HomeCircleFragment fragment;

	public HomeCircleRefreshListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		 HomeCircleFragment.setBlogList(fragment, null);
		 HomeCircleFragment.setBlogList(fragment, new ArrayList());
		 HomeCircleFragment.setRefreshing(fragment, false);
		 HomeCircleFragment.resetPageNumber(fragment);
		 HomeCircleFragment.markSkipCache(fragment);
		 HomeCircleFragment.setLoadingMore(fragment, true);
		 HomeCircleFragment.requestFollowers(fragment);
		 HomeCircleFragment.refreshNewFriendsCount(fragment);
		// The group request starts only when none is already running, so repeated refreshes do not
		// stack group requests.
		if(!HomeCircleFragment.isGroupRequesting(fragment))
			fragment.addGetuserfollowerGroupService();
	}
}
