/*
 * On click, starts SendBlogActivity for result with request code 141 and a bundle holding the
 * blog's ids, its attachment type and reblog flags. When the account's user id is 0,
 * UIUtils.loginAttention is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class ReblogDeleteClickListener implements View.OnClickListener  {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;
    
	public ReblogDeleteClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		if (MainConstants.getAccount().getUserId() == 0) {

			UIUtils.loginAttention(BlogHolder.getContext(holder));

		} else {

			Intent intent = new Intent();
			intent.setClass(BlogHolder.getContext(holder), SendBlogActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("blogType", 4);

			bundle.putInt("fromID", blog.getFromID());
			bundle.putInt("blogID", blog.getId());

			// isReblogDelete is true only when blogType is 2 and fromStatus is null or the literal
			// string "null". For example, type 2 with "null" gives true, while type 2 with any
			// other status gives false.
			if (blog.getBlogType() == 2 && (blog.getFromStatus() == null || blog.getFromStatus().equals("null"))) {
				bundle.putBoolean("isReblogDelete", true);
			} else {
				bundle.putBoolean("isReblogDelete", false);
			}
			bundle.putBoolean("isReBlog", false);

			bundle.putInt("ReAttachType", blog.getAttachType());

			// Only a positive fromID gets prefilled text of the form "//@userName:content".
			// Otherwise no blogContent key is put at all.
			if (blog.getFromID() > 0) {
				bundle.putString("blogContent", "//@" + blog.getUserName() + ":" + blog.getContent());
			}

			// The next line casts the holder's context to Activity, so that context must be an
			// Activity or the cast throws.
			intent.putExtras(bundle);
			((Activity)BlogHolder.getContext(holder)).startActivityForResult(intent, 141);
		}

	}
}
