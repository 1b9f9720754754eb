/*
 * Resets the row's share icon to its normal drawable when the share dialog is dismissed, reaching
 * the holder through the owning ShareClickListener.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.DialogInterface;

final class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ShareClickListener owner;

    ShareDismissListener(ShareClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.holder.shareIView.setImageResource(R.drawable.bg_blog_item_share);
    }
}
