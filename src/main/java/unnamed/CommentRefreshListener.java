/*
 * On pull-to-refresh, resets the comment list for the current comment type and then requests
 * comments of that type.
 */
package unnamed;

import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

/**
 * @description 评论列表刷新监听
 * 
 */
public final class CommentRefreshListener implements OnRefreshListener {

	final CommentActivity activity;
	
	public CommentRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// The reset runs before the request, so the new request for the same type starts from the
		// reset list.
		activity.resetListComment(CommentActivity.getCommentType(activity), false);
		activity.addCommentService(CommentActivity.getCommentType(activity));
	}

}
