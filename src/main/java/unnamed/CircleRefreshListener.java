/*
 * Resets the fragment's paging state for a pull-to-refresh, asks for follower blogs from scratch
 * and, when no group request is running, also asks for follower groups. CircleLoadMoreListener
 * sends the same request without these resets.
 */
package unnamed;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

/**
 * @description 刷新监听
 * 
 */
public final class CircleRefreshListener implements OnRefreshListener {

	final CircleFragment fragment;
	
	public CircleRefreshListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
					// A refresh starts from page one with a new empty list. It is forced, no
					// load-more is in progress and more is marked available before follower blogs
					// are requested.
					CircleFragment.setBlogList(fragment, null);
					CircleFragment.setBlogList(fragment, new ArrayList<ArrayOfVMicroBlog>());
					CircleFragment.resetPageToFirst(fragment);
					CircleFragment.markForceRefresh(fragment);
					CircleFragment.setLoadingMore(fragment, false);
					CircleFragment.setMoreAvailable(fragment, true);
					CircleFragment.requestFollowers(fragment);
					// Groups are fetched only when no group request is already running.
					if(!CircleFragment.isGroupRequesting(fragment)) {
						fragment.addGetuserfollowerGroupService();
					}
				}

}
