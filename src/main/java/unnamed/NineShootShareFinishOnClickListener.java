/*
 * Dialog button handler for NineShootShareActivity that finishes the activity only when it was
 * built with finishOnDone set.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NineShootShareActivity;

/**
 * finishes the activity on click if requested
 *
 */
public final class NineShootShareFinishOnClickListener implements DialogInterface.OnClickListener {
	final NineShootShareActivity activity;
	/**
	 * Fixed at construction, so every click of this dialog button behaves the same way.
	 */
	final boolean finishOnDone;

	public NineShootShareFinishOnClickListener(NineShootShareActivity activity, boolean finishOnDone) {
		this.activity = activity;
		this.finishOnDone = finishOnDone;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// When finishOnDone is false, the click leaves the activity open. Whether the dialog
		// closes is up to the dialog itself.
		if (finishOnDone) {
			activity.finish();
		}
	}
}
