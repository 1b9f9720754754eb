/*
 * Handles the reply to an OAuth login from settings. The dialog is dismissed and the reply is
 * parsed into a UserLoginInfo. A valid user starts SwitchAccountAfterLoginTask, while a null or
 * error result sends the user to LoginActivity.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class OauthLoginResponseListener implements Response.Listener {

	final SettingActivity activity;

	public OauthLoginResponseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		String response = (String) o;
		if (SettingActivity.getLogoutDialog(activity) != null) {
			SettingActivity.getLogoutDialog(activity).dismiss();
		}
		UserLoginInfo user = null;
		try {
			user = ParserJson.parseOauth2Access_token( response);
			if (user != null && user.getErrorInfo() == null) {
				// A user ID of 0 or less ends here, with no account switch and no redirect.
				if (user.getUser().getUserId() > 0) {
					SwitchAccountAfterLoginTask task = new SwitchAccountAfterLoginTask(
							this, user);
					task.execute();
				}
			} else {
				// Reached when parsing gives null or error info. A thrown JSONException skips this
				// and is only logged.
				Intent intent = new Intent();
				intent.setClass(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
