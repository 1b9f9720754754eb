/*
 * When the dialog opened by MoreButtonClickListener is dismissed, restores the row's more button
 * to its normal image, reaching the holder through its owner.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.DialogInterface;

final class MoreDialogDismissListener implements DialogInterface.OnDismissListener {
    final MoreButtonClickListener owner;

    MoreDialogDismissListener(MoreButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.holder.moreBtn.setImageResource(R.drawable.weibo_more_normal);
    }
}
