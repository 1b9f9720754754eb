/*
 * Load-more callback for the pull-to-refresh list: it asks CommentFragment, via addCommentService,
 * to request the next batch for its current comment type.
 */
package unnamed;

import com.calnoto.weibo.CommentFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class CommentFragmentMoreListener implements PullToRefreshListView.OnMoreListener {
    final CommentFragment fragment;

    public CommentFragmentMoreListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMore() {
        fragment.addCommentService(CommentFragment.getCommentType(fragment));
    }
}
