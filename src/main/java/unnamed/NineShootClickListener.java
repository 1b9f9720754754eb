/*
 * Click handler that runs the adapter's nineShootPlay for one row, using the holder, blog and
 * position captured when the row was bound.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;

public final class NineShootClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final BlogHolder holder;
	final ArrayOfVMicroBlog blog;
	final int position;

	public NineShootClickListener(final WeiboAdapter adapter,
			final BlogHolder holder, final ArrayOfVMicroBlog blog,
			final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.blog = blog;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.nineShootPlay(holder, blog, position);
	}
}
