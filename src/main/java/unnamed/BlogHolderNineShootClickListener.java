/*
 * Connects one grid video cell to BlogHolder.nineShootPlay. The playing logic stays in BlogHolder;
 * this class only fixes the arguments.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;

/**
 * Passes the holder, blog and item position captured at bind time to nineShootPlay.
 */
public final  class BlogHolderNineShootClickListener  implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;
	final  int position;

	public BlogHolderNineShootClickListener(BlogHolder holder, ArrayOfVMicroBlog blog, int position) {
		this.holder = holder;
		this.blog = blog;
		this.position = position;
	}

	@Override
	public final void onClick(View v) { 
		// The holder is passed both as the receiver and as the first argument, because
		// nineShootPlay takes the holder explicitly.
		holder.nineShootPlay(holder, blog, position);
	}
    
    
}
