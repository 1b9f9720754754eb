/*
 * When the logout request fails, closes the logout dialog if it exists and is showing, then shows
 * a fixed failure toast. The account list is left as it was.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SettingActivity;

public final class LogoutErrorListener implements Response.ErrorListener {

	final SettingActivity activity;

	public LogoutErrorListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		if (SettingActivity.getLogoutDialog(activity) != null
				&& SettingActivity.getLogoutDialog(activity).isShowing()) {
			SettingActivity.getLogoutDialog(activity).dismiss();
		}
		Toast.makeText(activity, "退出账号失败,请稍后重试.", Toast.LENGTH_SHORT).show();
	}
}
