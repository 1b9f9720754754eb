/*
 * Opens a DialogShare for a blog item and switches the item's share icon while the dialog is open.
 * It passes itself to BlogHolderShareDismissListener, which restores the icon.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.myview.DialogShare;

public final class BlogHolderShareClickListener  implements View.OnClickListener {

	final  ArrayOfVMicroBlog blog;
	final  BlogHolder holder;

	public BlogHolderShareClickListener(BlogHolder holder, ArrayOfVMicroBlog blog) {
		this.holder = holder;
		this.blog = blog;
	}

	@Override
	public final void onClick(View v) {

		// Shows the share dialog and then sets the share icon. BlogHolderShareDismissListener puts the
		// other image back when the dialog closes.
		DialogShare myDialogShare = new DialogShare(BlogHolder.getContext(holder), R.style.Theme_dialog, blog);
		// The dismiss listener reaches the holder through this object, so the holder field must
		// stay readable within the package.
		myDialogShare.setOnDismissListener(new BlogHolderShareDismissListener(this));
		myDialogShare.show();
		holder.shareIView.setImageResource(R.drawable.bg_blog_item_sharing);// 分享
	}
}
