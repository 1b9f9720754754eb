/*
 * Builds the SendBlogActivity bundle for reposting a blog item. It carries blog type 2, the source
 * and blog ids, the attachment type, user names and the blog itself, with quoted text prefilled
 * for some items.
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

/**
 * Opens the send screen to repost this blog, waiting for a result with request code 142. A user id
 * of 0 means nobody is signed in, so the login prompt is shown instead.
 */
public final class BlogHolderReblogClickListener implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public BlogHolderReblogClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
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
			bundle.putInt("blogType", 2);
			bundle.putInt("fromID", blog.getFromID());
			bundle.putInt("blogID", blog.getId());

			bundle.putBoolean("isReBlog", false); 

			bundle.putInt("ReAttachType", blog.getAttachType());
			bundle.putString("userName", blog.getUserName());
			// reUserName is null when the blog has no reblog.
			bundle.putString("reUserName", blog.getReBlog() != null ? blog.getReBlog().getUserName() : null);

			// The whole blog is passed as a Serializable alongside its separate fields, so the
			// blog's type must be Serializable.
			bundle.putSerializable("blog", blog);
			// The quoted "//@name:content" text is only prefilled when getFromID is above zero.
			if (blog.getFromID() > 0) {
				// For example, user "amy" with content "hi" gives "//@amy:hi".
				bundle.putString("blogContent", "//@" + blog.getUserName() + ":" + blog.getContent());
			}

			// The holder's context is cast to Activity to start for a result, so the holder must
			// be built with an Activity context, or the cast throws ClassCastException.
			intent.putExtras(bundle);
			((Activity)BlogHolder.getContext(holder)).startActivityForResult(intent, 142);
		}

	}
}
