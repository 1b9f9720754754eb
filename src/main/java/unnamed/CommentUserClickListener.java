/*
 * Opens OtherProfileActivity for the author of a comment, started from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;

public final class CommentUserClickListener implements View.OnClickListener {
	final VideoCommAdapter adapter;
	final ArrayOfVMicroBlogComment blogComment;

	public CommentUserClickListener(final VideoCommAdapter adapter,
			final ArrayOfVMicroBlogComment blogComment) {
		this.adapter = adapter;
		this.blogComment = blogComment;

	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(VideoCommAdapter.getContext(adapter), OtherProfileActivity.class);
		// The author goes under the "user" key, the same key the grid, list and blog profile
		// launchers here use.
		intent.putExtra("user", blogComment.getUser());
		VideoCommAdapter.getContext(adapter).startActivity(intent);
	}
}
