/*
 * Handles the logout reply by reading the "result" boolean from the JSON. When it is true, the
 * logout dialog closes and the activity reloads its accounts.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class LogoutResponseListener implements Response.Listener {

	final SettingActivity activity;

	public LogoutResponseListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		String response = (String) o;
		LogUtil.i("SettingActivity_logoutRequest_onResponse : " + response);
		try {
			boolean result = ParserJson.parseBoolean(response, "result").getBolean();
			// A false result, like a JSON error, leaves the dialog open and the accounts
			// unchanged.
			if (result) {
				if (SettingActivity.getLogoutDialog(activity) != null
						&& SettingActivity.getLogoutDialog(activity).isShowing()) {
					SettingActivity.getLogoutDialog(activity).dismiss();
				}
				SettingActivity.loadAccounts(activity);
			}
		} catch (JSONException e) {
				e.printStackTrace();
		}

	}
}
