package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.EditorUserActivity;

/**
 * Dialog button handler with an empty body that changes no state.
 */
public final class NoopDialogClickListener3 implements DialogInterface.OnClickListener {

	final EditorUserActivity activity;

	public NoopDialogClickListener3(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
