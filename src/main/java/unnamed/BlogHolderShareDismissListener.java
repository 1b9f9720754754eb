/*
 * Restores the item's normal share icon when its share dialog closes. It is the counterpart of the
 * sharing icon set in BlogHolderShareClickListener.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.DialogInterface;

/**
 * Resets the share icon through the owning click listener's holder whenever the share dialog is
 * dismissed.
 */
final class BlogHolderShareDismissListener implements DialogInterface.OnDismissListener {
	final  BlogHolderShareClickListener owner;

	BlogHolderShareDismissListener(BlogHolderShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// onDismiss runs for any dismissal, whether after sharing or after cancelling.
		owner.holder.shareIView.setImageResource(R.drawable.bg_blog_item_share);// 分享
	}
}
