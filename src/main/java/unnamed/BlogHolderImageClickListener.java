/*
 * Starts MultipleScrollPicture for a blog item's picture, taking the URL either from the item's
 * image list or from its attachment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

/**
 * Opens the picture viewer in "single" mode. Both branches use that mode and differ only in the
 * image URL.
 */
public final class BlogHolderImageClickListener implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public BlogHolderImageClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// The grid image URL is used only when the list holds exactly one non-null entry. A null,
		// empty or multi-image list falls back to the attachment's big image.
		if (blog.getImgList() != null && blog.getImgList().size() == 1 && blog.getImgList().get(0) != null) {
			intent.setClass(BlogHolder.getContext(holder), MultipleScrollPicture.class);
			intent.putExtra("flag", "single");
			// The first list entry is cast to GridImageBean, so the image list must hold entries
			// of that type, or the cast throws ClassCastException.
			intent.putExtra("imageUrl", ((GridImageBean) blog.getImgList().get(0)).getGridImageUrl());
		} else {
			intent.setClass(BlogHolder.getContext(holder), MultipleScrollPicture.class);
			intent.putExtra("flag", "single");
			// For example, a three-image list lands here, and the viewer shows the attachment's
			// big image rather than the first grid image.
			intent.putExtra("imageUrl", blog.getAttachBImg());
		}
		BlogHolder.getContext(holder).startActivity(intent);
	}
}
