/*
 * Acts on the item chosen in the dialog that CopyLongClickListener opens, reading that listener's
 * holder and blog. Position 0 copies the blog content to the clipboard and toasts success or
 * failure; any other position does nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.calnoto.weibo.bean.BlogHolder;
import com.calnoto.weibo.myview.CustomDialog;

final  class CopyItemClickListener implements CustomDialog.onDialogItemClickListener {
	final  CopyLongClickListener owner;

	CopyItemClickListener(CopyLongClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(int position) {
		switch (position) {
		case 0:
			// 复制
			ClipboardManager cmb = (ClipboardManager)BlogHolder.getContext(owner.holder).getSystemService(
					Context.CLIPBOARD_SERVICE);
			try {
				// An exception from getContent or setText is caught below, so the user gets the
				// failure toast instead of a crash.
				cmb.setText(owner.blog.getContent());
				Toast.makeText(BlogHolder.getContext(owner.holder), R.string.blog_copy_success, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(BlogHolder.getContext(owner.holder), R.string.blog_copy_failed, Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
