/*
 * Handles the registration reply for LoginActivity. It reuses LoginSuccessListener.parse and
 * LoginSuccessListener.save, so a new account goes through the same parsing and storage as a
 * normal login.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;

/**
 * 注册的返回: 新账号即登录，保存为默认账号后进入主界面；出错时提示服务器的说明(如用户名已存在)
 */
public final class RegisterResponseListener implements Response.Listener {
	final LoginActivity activity;

	public RegisterResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		Dialog dialog = LoginActivity.getProgressDialog(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
		UserLoginInfo info = LoginSuccessListener.parse(response);
		// A reply with no user counts as a failure even when it parsed. The server's error
		// description is shown when present, and the fixed failure text is shown otherwise.
		if (info == null || info.getUser() == null) {
			String msg = info == null || info.getErrorInfo() == null ? null
					: info.getErrorInfo().getError_description();
			Toast.makeText(activity, msg != null ? msg : activity.getString(R.string.failed_register),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The password is read from the register field when the reply arrives and trimmed; from is
		// set to 0 before saving.
		info.setPassword(activity.registerPasswordEdit.getText().toString().trim());
		info.setFrom(0);
		LoginSuccessListener.save(activity, info);
		LoginActivity.openMainActivity(activity);
	}
}
