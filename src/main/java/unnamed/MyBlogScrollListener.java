/*
 * Reacts to scrolling of the fragment's blog list: it swaps the back button's background near the
 * top and stops video playback once the playing row scrolls out of view. When scrolling stops on
 * the last row, it loads the next page. The isLoading and isDataLoaded flags it checks are set by
 * the blog response and error listeners, and every event is passed on to the list's custom
 * handlers.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.calnoto.weibo.MyBolgListFragment;
import com.calnoto.weibo.R;

public final class MyBlogScrollListener implements OnScrollListener {

	final MyBolgListFragment fragment;

	public MyBlogScrollListener(MyBolgListFragment customMyBlogFragment) {
		this.fragment = customMyBlogFragment;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		// The button gets one background once the first visible item is past row 0 and the other
		// at the top; a null button is skipped.
		if (firstVisibleItem > 0 && MyBolgListFragment.getBackBtn(fragment) != null)
			MyBolgListFragment.getBackBtn(fragment).setBackgroundDrawable(
					fragment.getResources().getDrawable(R.drawable.btn_zdds_bg));
		else if (firstVisibleItem <= 0 && MyBolgListFragment.getBackBtn(fragment) != null) {
			MyBolgListFragment.getBackBtn(fragment).setBackgroundDrawable(
					fragment.getResources().getDrawable(R.drawable.zb_goods_btn_back_s));
		}
		// Lists of type 2 skip the list's custom scroll handling and the playback check.
		if (MyBolgListFragment.getBlogType(fragment) != 2) {
			// Playback check example: with 1 header and playing position 4 the row is 5; with
			// firstVisibleItem 6 and 5 visible rows the view spans 6 to 10, so row 5 is outside
			// and destoryPlay runs.
			fragment.list_myblog.onScrollCustom(view, firstVisibleItem, visibleItemCount, totalItemCount);
			// stop playback once the playing item leaves the visible range
			if (MyBolgListFragment.getBlogAdapter(fragment) != null)
				if (MyBolgListFragment.getBlogAdapter(fragment).getPlayingPosition()
						+ fragment.list_myblog.getHeaderViewsCount() < firstVisibleItem
						|| MyBolgListFragment.getBlogAdapter(fragment).getPlayingPosition()
								+ fragment.list_myblog.getHeaderViewsCount() > visibleItemCount + firstVisibleItem - 1)
					MyBolgListFragment.getBlogAdapter(fragment).destoryPlay();
		}

	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		// A load starts only when scrolling is idle, the last row is visible, no request is in
		// flight and not all data is loaded; the flag is set first so that repeated idle events do
		// not send duplicates.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1 && !MyBolgListFragment.isLoading(fragment)
				&& !MyBolgListFragment.isDataLoaded(fragment)) {
				MyBolgListFragment.setLoading(fragment, true);
				MyBolgListFragment.getLoadingText(fragment).setText("加载中...");
				// Type 2 calls addMyVideoService, types 0 and 1 call requestBlogsOf and type 3
				// calls sendCollectService; any other type sends no request.
				if (MyBolgListFragment.getBlogType(fragment) == 2)
					fragment.addMyVideoService(MyBolgListFragment.getTargetUserId(fragment));
				else if (MyBolgListFragment.getBlogType(fragment) == 0 || MyBolgListFragment.getBlogType(fragment)==1)
					MyBolgListFragment.requestBlogsOf(fragment, MyBolgListFragment.getTargetUserId(fragment));
				else if(MyBolgListFragment.getBlogType(fragment)==3)
					fragment.sendCollectService(MyBolgListFragment.getTargetUserId(fragment));
		}
		
		// Forwarded on every state change, whether or not a load started.
		fragment.list_myblog.onScrollStateChangedCustom(view, scrollState);
	}
}
