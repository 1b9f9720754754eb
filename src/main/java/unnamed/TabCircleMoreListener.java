/*
 * Starts a load-more on the blog list. It sets the loading flag before requesting blogs, so
 * BlogResponseListener ends the spinner with onMoreComplete and leaves the database untouched.
 */
package unnamed;

import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

public final class TabCircleMoreListener implements OnMoreListener {

    final TabCircleFragment fragment;

    public TabCircleMoreListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMore() {
        TabCircleFragment.setLoading(fragment, true);
        TabCircleFragment.requestFollowerBlogs(fragment);
    }
}
