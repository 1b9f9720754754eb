/*
 * Receives the result of Sina authorization on a Handler. Message 0 logs into the app with the
 * stored Sina uid and token.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.LoginActivity;

/**
 * 登录页的新浪授权结果: 0 授权成功(授权存在"0"名下)，用新浪 uid 和 token 登录本应用
 */
public final class LoginActivitySinaLoginHandler extends Handler {
	final LoginActivity activity;

	public LoginActivitySinaLoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages with any other what value are dropped and give no feedback.
		if (msg.what == 0) {
			// The uid is read by the numeric key 0 and converted with String.valueOf. The token is
			// read by the string key "0".
			LoginActivity.thirdPartyLogin(activity,
					String.valueOf(LoginActivity.getAppPreferences(activity).getSinaUid(0)),
					LoginActivity.getAppPreferences(activity).getSinaAccessToken("0"), "sina");
		}
	}
}
