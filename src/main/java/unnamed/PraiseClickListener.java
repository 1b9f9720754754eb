/*
 * Handles a tap on a blog's praise control. An account id of 0 leads to the login prompt, and a
 * blog still being sent gets a short toast. Otherwise the adapter's praiseBlog runs with the
 * holder's praise text view.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class PraiseClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;
	final BlogHolder holder;

	public PraiseClickListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog, final BlogHolder holder) {
		this.adapter = adapter;
		this.blog = blog;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (MainConstants.getAccount().getUserId() == 0) {
			// When the adapter's source tag is "unClickable", the tap is ignored rather than
			// prompting login.
			if (WeiboAdapter.getFromWhere(adapter) != null
					&& WeiboAdapter.getFromWhere(adapter).equals("unClickable")) {
				return;
			}
			UIUtils.loginAttention(WeiboAdapter.getContext(adapter));
		} else {
			// Praising is refused while the blog is still sending, before any request is made.
			if (blog.isSending()) {
				Toast.makeText(WeiboAdapter.getContext(adapter),
						R.string.attention_error_sending, Toast.LENGTH_SHORT)
						.show();
				return;
			}
			WeiboAdapter.praiseBlog(adapter, blog, holder.praiseTView);
		}

	}
}
