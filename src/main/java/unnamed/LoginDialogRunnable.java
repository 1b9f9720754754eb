/*
 * Builds a plain Dialog that cannot be cancelled and titles it with the wait text. It passes the
 * dialog to LoginActivity.setProgressDialog and shows the instance that call returns.
 */
package unnamed;

import android.app.Dialog;

import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;

/**
 * 第三方登录开始时在界面线程显示等待框
 */
public final class LoginDialogRunnable implements Runnable {
	final LoginActivity activity;

	public LoginDialogRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Dialog dialog = new Dialog(activity);
		dialog.setTitle(R.string.login_wait_content);
		// The user cannot back out of the dialog, so it stays up until other code dismisses it.
		dialog.setCancelable(false);
		LoginActivity.setProgressDialog(activity, dialog).show();
	}
}
