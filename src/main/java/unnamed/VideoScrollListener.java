/*
 * Ties the nine-blog list's scrolling to video playback. Scroll state changes go to the list's own
 * handler, and each scroll checks whether the playing item is still on screen.
 */
package unnamed;

import android.widget.AbsListView;

import com.calnoto.weibo.ExploreFragment;

public final class VideoScrollListener implements AbsListView.OnScrollListener {
	final ExploreFragment fragment;
	
	public VideoScrollListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {			
		ExploreFragment.getNineBlogList(fragment).onScrollStateChangedCustom(view, scrollState);
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stop playback once the playing item leaves the visible range
		if (ExploreFragment.getWeiboAdapter(fragment)!=null&&(ExploreFragment.getWeiboAdapter(fragment).getPlayingPosition()+ExploreFragment.getNineBlogList(fragment).getHeaderViewsCount() < firstVisibleItem ||
				ExploreFragment.getWeiboAdapter(fragment).getPlayingPosition()+ExploreFragment.getNineBlogList(fragment).getHeaderViewsCount() > visibleItemCount+firstVisibleItem-1)) {
			ExploreFragment.getWeiboAdapter(fragment).destoryPlay();
		}
	}
}
