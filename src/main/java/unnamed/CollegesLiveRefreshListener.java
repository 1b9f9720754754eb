/*
 * For pull-to-refresh, calls resetPage on the colleges fragment before loading. getPage is
 * therefore read after the reset, and the request does not reuse the page left by earlier
 * load-more calls.
 */
package unnamed;

import com.calnoto.weibo.fragments.CollegesLiveFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class CollegesLiveRefreshListener implements PullToRefreshListView.OnRefreshListener
{
	final CollegesLiveFragment fragment;

	public CollegesLiveRefreshListener(CollegesLiveFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh()
	{
		CollegesLiveFragment.resetPage(fragment);
		CollegesLiveFragment.loadNetLiveList(fragment, fragment.COLLEGES_LIVE_TYPE, CollegesLiveFragment.getPage(fragment));
	}

}
