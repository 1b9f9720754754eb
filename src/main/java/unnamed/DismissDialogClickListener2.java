package unnamed;

import android.view.View;

import com.calnoto.weibo.SettingGroupActivity;

/**
 * Cancel action for the create-group dialog. It closes the dialog without creating anything.
 */
public final class DismissDialogClickListener2 implements View.OnClickListener {

	final SettingGroupActivity activity;

	public DismissDialogClickListener2(SettingGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		SettingGroupActivity.getCreateGroupDialog(activity).dismiss();
	}
}
