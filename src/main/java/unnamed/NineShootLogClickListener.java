/*
 * Does the same as NineShootClickListener but logs the clicked view first. It then asks the
 * adapter to run nineShootPlay with the holder, blog and position captured when the row was bound.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.utils.LogUtil;

public final class NineShootLogClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final BlogHolder holder;
	final ArrayOfVMicroBlog blog;
	final int position;

	public NineShootLogClickListener(final WeiboAdapter adapter,
			final BlogHolder holder, final ArrayOfVMicroBlog blog,
			final int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.blog = blog;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		LogUtil.i("v:::" + v);
		adapter.nineShootPlay(holder, blog, position);
	}
}
