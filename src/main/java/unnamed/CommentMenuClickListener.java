/*
 * Shows an operations dialog for one comment. Everyone gets reply, and delete is added when the
 * comment's author id equals the current account's id. The tapped index is passed to
 * CommentMenuItemListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.constants.MainConstants;

public final class CommentMenuClickListener implements View.OnClickListener {
	final VideoCommAdapter adapter;
	final ArrayOfVMicroBlogComment blogComment;

	public CommentMenuClickListener(final VideoCommAdapter adapter,
			final ArrayOfVMicroBlogComment blogComment) {
		this.adapter = adapter;
		this.blogComment = blogComment;
	}

	@Override
	public final void onClick(View v) {
		String[] items = null;
		// Order matters: reply must stay at index 0 and delete at index 1, because
		// CommentMenuItemListener maps indexes to actions. Other users' comments get a one-item
		// list, so index 1 never arises for them.
		if (blogComment.getUserId() == MainConstants.getAccount().getUserId()) {
			items = new String[] {
					VideoCommAdapter.getContext(adapter).getString(R.string.reply),
					VideoCommAdapter.getContext(adapter).getString(R.string.delete) };
		} else {
			items = new String[] { VideoCommAdapter.getContext(adapter).getString(R.string.reply) };
		}
		new AlertDialog.Builder(VideoCommAdapter.getContext(adapter))
				.setTitle(R.string.operate)
				.setItems(
						items,
						new CommentMenuItemListener(this))
				.show();
	}
}
