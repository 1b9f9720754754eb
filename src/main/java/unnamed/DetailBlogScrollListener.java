/*
 * Swaps between the top and bottom count panels of DetailBlogActivity as the list scrolls. Once
 * the first visible row is past row 0, the bottom panel shows the blog's repost, comment and like
 * counts and mirrors the selected tab. Back at row 0, the top panel returns with its tab.
 * Scroll-state changes are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.calnoto.weibo.DetailBlogActivity;

public final class DetailBlogScrollListener implements AbsListView.OnScrollListener {
    final DetailBlogActivity activity;

    public DetailBlogScrollListener(DetailBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs only when the list has header views and a bottom panel exists, so nothing happens
        // before both are set up.
        if ((DetailBlogActivity.getBlogListView(activity).getHeaderViewsCount() > 0) && (DetailBlogActivity.getBottomPanel(activity) != null)) {
            if (firstVisibleItem > 0) {
                // The top counts are refreshed even though that panel is hidden next, which keeps
                // both panels in step.
                DetailBlogActivity.getTopRepostCountView(activity).setText(DetailBlogActivity.getBlog(activity).getBroadCount() + "");
                DetailBlogActivity.getTopCommentCountView(activity).setText(DetailBlogActivity.getBlog(activity).getCommentCount() + "");
                DetailBlogActivity.getTopLikeCountView(activity).setText(DetailBlogActivity.getBlog(activity).getLikeCount() + "");

                DetailBlogActivity.getBottomPanel(activity).setVisibility(View.VISIBLE);
                DetailBlogActivity.getTopPanel(activity).setVisibility(View.GONE);

                DetailBlogActivity.getBottomRepostCountView(activity).setText(DetailBlogActivity.getBlog(activity).getBroadCount() + "");
                DetailBlogActivity.getBottomCommentCountView(activity).setText(DetailBlogActivity.getBlog(activity).getCommentCount() + "");
                DetailBlogActivity.getBottomLikeCountView(activity).setText(DetailBlogActivity.getBlog(activity).getLikeCount() + "");

                // Only tabs 1 and 2 are mirrored; any other selected value leaves the tab
                // highlight unchanged.
                if (DetailBlogActivity.getSelectedTab(activity) == 1) {
                    DetailBlogActivity.selectBottomTab(activity, 1);
                } else if (DetailBlogActivity.getSelectedTab(activity) == 2) {
                    DetailBlogActivity.selectBottomTab(activity, 2);
                }
            } else {
                DetailBlogActivity.getBottomPanel(activity).setVisibility(View.GONE);
                DetailBlogActivity.getTopPanel(activity).setVisibility(View.VISIBLE);

                if (DetailBlogActivity.getSelectedTab(activity) == 1) {
                    DetailBlogActivity.selectTopTab(activity, 1);
                } else if (DetailBlogActivity.getSelectedTab(activity) == 2) {
                    DetailBlogActivity.selectTopTab(activity, 2);
                }
            }
        }
    }
}
