/*
 * Click handler for a comment row. It passes the comment captured at bind time to the adapter's
 * reply routine, so each row needs its own instance.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;

public final class CommentItemClickListener implements View.OnClickListener {
	final VideoCommAdapter adapter;
	final ArrayOfVMicroBlogComment blogComment;

	public CommentItemClickListener(final VideoCommAdapter adapter,
			final ArrayOfVMicroBlogComment blogComment) {
		this.adapter = adapter;
		this.blogComment = blogComment;
	}

	@Override
	public final void onClick(View v) {
		VideoCommAdapter.replyToComment(adapter, blogComment);
	}
}
