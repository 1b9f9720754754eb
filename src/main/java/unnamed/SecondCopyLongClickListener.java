/*
 * On a long press, opens a CustomDialog that lists the copy_re_blog string array. A
 * SecondCopyItemClickListener handles the chosen item and reads this object's holder and blog
 * fields.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.myview.CustomDialog;

public final    class SecondCopyLongClickListener implements View.OnLongClickListener {
 
	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public SecondCopyLongClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;
	}

	@Override
	public final boolean onLongClick(View v) { 

		new CustomDialog.Builder(BlogHolder.getContext(holder)).
		setItems(BlogHolder.getContext(holder).getResources().getStringArray(R.array.copy_re_blog),
		new SecondCopyItemClickListener(this)).
		create().show();

		// Returning false tells Android the long click was not consumed.
		return false;
	}
    
}
