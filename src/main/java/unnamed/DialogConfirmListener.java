/*
 * Confirm-button handler for the rename input dialog: it shows the profile screen's progress
 * dialog and then sends the typed name as an update request.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.ExtraProfileActivity;

/**
 * 修改用户名输入框确定按钮的监听器
 */
public final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {

	final ExtraProfileActivity activity;
	
	public DialogConfirmListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ExtraProfileActivity.getProgressDialog(activity).show();
		// Only leading and trailing whitespace is trimmed, so an empty name is still sent.
		ExtraProfileActivity.requestUpdateUname(activity, ExtraProfileActivity.getEditText(activity).getText().toString().trim());
	}
}
