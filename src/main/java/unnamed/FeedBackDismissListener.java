/*
 * Re-enables the feedback text box whenever the dialog it is attached to is dismissed, so the user
 * can edit the message again.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.FeedBackActivity;

public final class FeedBackDismissListener implements DialogInterface.OnDismissListener {
	final FeedBackActivity activity;
	public FeedBackDismissListener(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.getFeedbackEdit().setEnabled(true);
	}
}
