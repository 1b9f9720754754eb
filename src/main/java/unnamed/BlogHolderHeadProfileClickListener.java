/*
 * Handles a tap on a blog item's head area. It checks the signed-in account and then starts
 * OtherProfileActivity with the blog's user object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

/**
 * Opens the author's profile for signed-in users. User id 0 gets the login prompt instead.
 */
public final class BlogHolderHeadProfileClickListener implements View.OnClickListener  {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public BlogHolderHeadProfileClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;

	}

	@Override
	public final void onClick(View v) {
		// The account is read on each click, not at bind time, so a user who signs in after the
		// list was drawn gets the profile without the item being rebound.
		if (MainConstants.getAccount().getUserId() == 0) {

			UIUtils.loginAttention(BlogHolder.getContext(holder));

		} else {

			Intent intent = new Intent(BlogHolder.getContext(holder), OtherProfileActivity.class);
			// The user object travels as the "user" extra, so its type must be storable in an
			// Intent.
			intent.putExtra("user", blog.getUser());
			BlogHolder.getContext(holder).startActivity(intent);
		}
	}
}
