/*
 * Negative-button handler for the missing-file dialog in UploadToggleClickListener; it takes no
 * action, so the upload task is left in place.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelRetryListener implements
		DialogInterface.OnClickListener {

	final UploadToggleClickListener parent;
	
	CancelRetryListener(UploadToggleClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
