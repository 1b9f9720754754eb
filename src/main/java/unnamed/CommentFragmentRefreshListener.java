/*
 * Pull-to-refresh callback for CommentFragment. resetListComment runs for the current comment type
 * with false before addCommentService requests fresh data for the same type.
 */
package unnamed;

import com.calnoto.weibo.CommentFragment;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class CommentFragmentRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final CommentFragment fragment;

    public CommentFragmentRefreshListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.resetListComment(CommentFragment.getCommentType(fragment), false);
        fragment.addCommentService(CommentFragment.getCommentType(fragment));
    }
}
