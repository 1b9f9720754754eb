/*
 * Success callback for the saved-account login. It closes autoDissmissDialog, parses the reply
 * with LoginSuccessListener.parse and, when the reply holds a user, saves the account with
 * LoginSuccessListener.save and opens the main screen.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;

/**
 * accountLogin 用保存的账号重新取 token 的返回: 成功后该账号成为默认登录并进入主界面
 */
public final class LoginResponseListener implements Response.Listener {
	final LoginActivity activity;

	public LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		activity.autoDissmissDialog.dismiss();
		UserLoginInfo info = LoginSuccessListener.parse(response);
		// A null result and a result without a user both count as failure. Unlike the password
		// path, this path never shows the server's error description.
		if (info == null || info.getUser() == null) {
			Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		// The reply carries no password, so the activity's password and source 0 are attached
		// before the account is saved.
		info.setPassword(LoginActivity.getPassword(activity));
		info.setFrom(0);
		LoginSuccessListener.save(activity, info);
		LoginActivity.openMainActivity(activity);
	}
}
