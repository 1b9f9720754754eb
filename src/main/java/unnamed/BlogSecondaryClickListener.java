/*
 * Does the same as BlogPrimaryClickListener: a click passes the captured holder and blog to
 * BlogHolder.playAttach and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;

public final   class BlogSecondaryClickListener implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;
    
	public BlogSecondaryClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;

	}
	@Override
	public final void onClick(View view) {
		BlogHolder.playAttach(holder, blog);
	}

}
