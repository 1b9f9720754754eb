/*
 * Click listener that hands the holder and blog captured at construction to BlogHolder.playAttach;
 * the clicked view itself is not used.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;

public final class BlogPrimaryClickListener implements View.OnClickListener {
 
	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;
    
	public BlogPrimaryClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;

	}
	@Override
	public final void onClick(View view) {
		BlogHolder.playAttach(holder, blog);
	}

}
