/*
 * Forwards the comment list's scroll events to its custom handlers and stops the comment adapter's
 * playback once the playing item scrolls out of view.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.calnoto.weibo.CommentActivity;

/**
 * @description 评论列表滚动监听
 * 
 */
public final class CommentScrollListener implements OnScrollListener {

	final CommentActivity activity;
	
	public CommentScrollListener(CommentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		CommentActivity.getCommentList(activity).onScrollStateChangedCustom(view,
				scrollState);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		CommentActivity.getCommentList(activity).onScrollCustom(view,
				firstVisibleItem, visibleItemCount,
				totalItemCount);
		
		// The header count turns the adapter's playing index into a list position. Example: with 1
		// header and playing index 8, position 9 lies outside rows 2 to 7 (first 2, count 6), so
		// playback stops.
		if (activity.adapterComment != null) {
			if ((activity.adapterComment.getPlayingPosition()
					+ CommentActivity.getCommentList(activity).getHeaderViewsCount() < firstVisibleItem)
					|| (activity.adapterComment.getPlayingPosition()
							+ CommentActivity.getCommentList(activity).getHeaderViewsCount()) > firstVisibleItem
							+ visibleItemCount - 1) {
				activity.adapterComment.destoryPlay();
			}
		}

	}

}
