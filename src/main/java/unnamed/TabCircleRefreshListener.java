/*
 * Handles a pull-to-refresh. It resets the fragment's blog state, requests page one, refreshes the
 * new-friends count and, unless a request is already running, fetches follower groups.
 */
package unnamed;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class TabCircleRefreshListener implements OnRefreshListener {

    final TabCircleFragment fragment;

    public TabCircleRefreshListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        TabCircleFragment.setBlogs(fragment, null);
        // The fresh list is the one that the page-1 adapter in BlogResponseListener is built on.
        TabCircleFragment.setBlogs(fragment, new ArrayList<ArrayOfVMicroBlog>());
        TabCircleFragment.setLoading(fragment, false);
        TabCircleFragment.resetPage(fragment);
        TabCircleFragment.markBlogCacheSkipped(fragment);
        // Setting noMore lets BlogResponseListener show the update hint once for this refresh.
        TabCircleFragment.setNoMore(fragment, true);
        TabCircleFragment.requestFollowerBlogs(fragment);

        TabCircleFragment.refreshNewFriendsCount(fragment);

        // 刷新分组
        if (!TabCircleFragment.isGroupRequesting(fragment)) {
            fragment.addGetuserfollowerGroupService();
        }
    }
}
