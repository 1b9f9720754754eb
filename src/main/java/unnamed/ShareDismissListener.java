package unnamed;

import android.content.DialogInterface;

final class ShareDismissListener implements DialogInterface.OnDismissListener {
    final ShareClickListener owner;

    ShareDismissListener(ShareClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Restores the share icon that was swapped when the dialog was shown.
        owner.holder.shareIView.setImageResource(2130837533);
    }
}
