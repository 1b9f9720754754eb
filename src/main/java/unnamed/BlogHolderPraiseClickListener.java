/*
 * Routes a praise tap either to UIUtils.loginAttention or to BlogHolder.praiseBlog with the
 * holder's praiseTView.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

/**
 * Toggles praise for signed-in users, passing the holder's praise view so it can be updated. User
 * id 0 gets the login prompt instead.
 */
public final class BlogHolderPraiseClickListener implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public BlogHolderPraiseClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		// The account is checked at click time, so signing in later takes effect without the item
		// being rebound.
		if (MainConstants.getAccount().getUserId() == 0) {
			UIUtils.loginAttention(BlogHolder.getContext(holder));
		} else {
			BlogHolder.praiseBlog(holder, blog, holder.praiseTView);
		}

	}
}
