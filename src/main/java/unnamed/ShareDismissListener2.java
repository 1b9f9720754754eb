package unnamed;

import android.content.DialogInterface;

/**
 * Resets the share icon through the owning click listener's holder whenever the share dialog is
 * dismissed.
 */
final class ShareDismissListener2 implements DialogInterface.OnDismissListener {
	final  ShareClickListener2 owner;

	ShareDismissListener2(ShareClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		owner.holder.shareIView.setImageResource(2130837533);// 分享
	}
}
