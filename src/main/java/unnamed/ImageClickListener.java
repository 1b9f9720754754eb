/*
 * Opens MultipleScrollPicture for a blog's image, always with the "single" flag, and picks which
 * URL to show from the blog's image list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.adapter.WeiboAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.GridImageBean;
import com.calnoto.weibo.viewpic.MultipleScrollPicture;

public final class ImageClickListener implements View.OnClickListener {
	final WeiboAdapter adapter;
	final ArrayOfVMicroBlog blog;

	public ImageClickListener(final WeiboAdapter adapter,
			final ArrayOfVMicroBlog blog) {
		this.adapter = adapter;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// Only a list holding exactly one non-null entry uses that entry's grid URL, and that
		// entry must be a GridImageBean for the cast. A null list, an empty list or two or more
		// images fall back to the blog's attached large image URL.
		if (blog.getImgList() != null && blog.getImgList().size() == 1
				&& blog.getImgList().get(0) != null) {
			intent.setClass(WeiboAdapter.getContext(adapter),
					MultipleScrollPicture.class);
			intent.putExtra("flag", "single");
			intent.putExtra("imageUrl", ((GridImageBean) blog.getImgList().get(0))
					.getGridImageUrl());
		} else {
			intent.setClass(WeiboAdapter.getContext(adapter),
					MultipleScrollPicture.class);
			intent.putExtra("flag", "single");
			intent.putExtra("imageUrl", blog.getAttachBImg());
		}
		WeiboAdapter.getContext(adapter).startActivity(intent);
	}
}
