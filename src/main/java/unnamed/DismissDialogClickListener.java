/*
 * Closes the given save-group dialog when its button is clicked. It only dismisses the dialog and
 * leaves the activity and its group data unchanged.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.EditGroupActivity;
import com.calnoto.weibo.IsSaveGroupDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

	final EditGroupActivity activity;
	final IsSaveGroupDialog dialog;

	public DismissDialogClickListener(EditGroupActivity activity,
			IsSaveGroupDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View btn) {
		
		dialog.dismiss();
	}
}
