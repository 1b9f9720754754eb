/*
 * When the comment list asks for more rows, it requests comments again for the activity's current
 * comment type.
 */
package unnamed;

import com.calnoto.weibo.CommentActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

/**
 * @description 评论列表加载更多监听
 * 
 */
public final class CommentLoadMoreListener implements OnMoreListener {

	final CommentActivity activity;
	
	public CommentLoadMoreListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMore() {
		activity.addCommentService(CommentActivity.getCommentType(activity));
	}

}
