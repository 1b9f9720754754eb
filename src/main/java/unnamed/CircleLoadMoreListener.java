/*
 * Handles the list's load-more event by marking the fragment as loading more and then sending the
 * same followers request a refresh uses, without resetting page or list.
 */
package unnamed;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

/**
 * @description 更多监听
 * 
 */
public final class CircleLoadMoreListener implements PullToRefreshListView.OnMoreListener {

	final CircleFragment fragment;
	
	public CircleLoadMoreListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMore() {
		// The flag is set before the request so the response appends and completes the footer.
		CircleFragment.setLoadingMore(fragment, true);
		CircleFragment.requestFollowers(fragment);
	}

}
