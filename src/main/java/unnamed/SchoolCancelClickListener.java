/*
 * No-op listener for a dialog button in EditorUserActivity. Any dismissal the click causes comes
 * from the dialog itself, not from this code.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.EditorUserActivity;

/**
 * Dialog button handler with an empty body that changes no state.
 */
public final class SchoolCancelClickListener implements DialogInterface.OnClickListener {

	final EditorUserActivity activity;

	public SchoolCancelClickListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
