/*
 * Pulling for more on the explore blog list asks the fragment for the next batch of the tab
 * currently selected in the navigation.
 */
package unnamed;

import com.calnoto.weibo.ExploreFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class ExploreLoadMoreListener implements PullToRefreshListView.OnMoreListener {
	final ExploreFragment fragment;
	
	public ExploreLoadMoreListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMore() {
		ExploreFragment.requestBlogList(fragment, ExploreFragment.getNineBlogNavigation(fragment).getCurrentSelected());	
	}
}
