/*
 * Pulling for more on the ranking list triggers requestPaiRank on the fragment; no other state is
 * changed here.
 */
package unnamed;

import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class ExploreMoreListener implements PullToRefreshListView.OnMoreListener {
	final ExploreFragment fragment;
	
	public ExploreMoreListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMore() {
		ExploreFragment.requestPaiRank(fragment);
	}
}
