/*
 * When the list reaches its end, requests the brand live list for the fragment's current page,
 * which the response listener advances after each non-empty batch.
 */
package unnamed;

import com.calnoto.weibo.fragments.BrandLiveFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class BrandLiveMoreListener implements PullToRefreshListView.OnMoreListener
{
	final BrandLiveFragment fragment;

	public BrandLiveMoreListener(BrandLiveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onMore()
	{
		BrandLiveFragment.loadNetLiveList(fragment, fragment.BRAND_LIVE_TYPE, BrandLiveFragment.getPage(fragment));
	}
}
