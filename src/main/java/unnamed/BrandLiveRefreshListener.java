/*
 * For pull-to-refresh, calls resetPage before getPage. The load therefore uses the page value
 * after the reset, not the page left by earlier load-more calls.
 */
package unnamed;

import com.calnoto.weibo.fragments.BrandLiveFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class BrandLiveRefreshListener implements PullToRefreshListView.OnRefreshListener
{
	final BrandLiveFragment fragment;

	public BrandLiveRefreshListener(BrandLiveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh()
	{
		BrandLiveFragment.resetPage(fragment);
		BrandLiveFragment.loadNetLiveList(fragment, fragment.BRAND_LIVE_TYPE, BrandLiveFragment.getPage(fragment));
	}
}
