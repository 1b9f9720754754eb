/*
 * Handles a tap on a blog row's action view. When getCommentType is true, the adapter shows its
 * dialog for the blog and position. Otherwise it tries playAttachVideo and opens the blog detail
 * only when that returns false.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;

public final class WeiboActionClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;
	final int position;

	public WeiboActionClickListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog, final int position) {
		this.adapter = adapter;
		this.blog = blog;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (WeiboAdapter.getCommentType(adapter)) {
			adapter.showDialog(blog, position);
		} else {
			if (!WeiboAdapter.playAttachVideo(adapter, blog)) {
				WeiboAdapter.openBlogDetail(adapter, blog, position);
			}
		}
	}
}
