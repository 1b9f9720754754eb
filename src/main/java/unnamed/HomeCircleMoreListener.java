/*
 * On a load-more pull, marks the fragment as refreshing and requests further blogs with
 * requestFollowers, the same call HomeCircleRefreshListener makes after resetting paging.
 */
package unnamed;

import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

/**
 * Loads more blogs into HomeCircleFragment.
 * 
 */
public final class HomeCircleMoreListener implements
		OnMoreListener {

	final HomeCircleFragment fragment;

	public HomeCircleMoreListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMore() {
		HomeCircleFragment.setRefreshing(fragment, true);
		HomeCircleFragment.requestFollowers(fragment);
	}
}
