/*
 * Makes the same choice as WeiboActionClickListener. When getCommentType is true, the adapter
 * shows its dialog for the blog and position. Otherwise it tries playAttachVideo and falls back to
 * openBlogDetail when that returns false.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;

public final class WeiboMoreClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;
	final int position;

	public WeiboMoreClickListener(final WeiboAdapter adapter,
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
