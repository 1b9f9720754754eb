/*
 * Cancel handler for a dialog that finishes the activity only when the constructor flag is true;
 * with false, cancelling leaves the activity open.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NineShootShareActivity;

/**
 * finishes the activity on cancel if requested
 *
 */
public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final NineShootShareActivity activity;
	final boolean finishOnCancel;
	public FinishOnCancelListener(NineShootShareActivity activity, boolean finishOnCancel) {
		this.activity = activity;
		this.finishOnCancel = finishOnCancel;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
		if (finishOnCancel) {
			activity.finish();
		}
	}
}
