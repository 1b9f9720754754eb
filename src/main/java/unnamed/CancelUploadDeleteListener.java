/*
 * Negative-button handler for the delete confirmation in UploadDeleteClickListener; cancelling
 * leaves the upload task and its stored record untouched.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelUploadDeleteListener implements
		DialogInterface.OnClickListener {
	
	final UploadDeleteClickListener parent;
	
	CancelUploadDeleteListener(UploadDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
