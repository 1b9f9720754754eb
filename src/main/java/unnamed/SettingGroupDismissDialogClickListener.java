/*
 * Handles the cancel control of SettingGroupActivity's create-group dialog. The dialog is fetched
 * from the activity at click time, so whichever dialog instance is current is dismissed.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.SettingGroupActivity;

/**
 * Cancel action for the create-group dialog. It closes the dialog without creating anything.
 */
public final class SettingGroupDismissDialogClickListener implements View.OnClickListener {

	final SettingGroupActivity activity;

	public SettingGroupDismissDialogClickListener(SettingGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SettingGroupActivity.getCreateGroupDialog(activity).dismiss();
	}
}
