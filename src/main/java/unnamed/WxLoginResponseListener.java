/*
 * Reads openid and access_token from WeChat's token reply and passes them, with the source tag
 * "wx", to LoginActivity's third-party login.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信授权码换到的 access_token 和 openid 交给本应用的第三方登录
 */
public final class WxLoginResponseListener implements Response.Listener {
	final LoginActivity activity;

	public WxLoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// A reply that is not JSON, or that lacks either field, throws JSONException before the
		// login call, so a failed reply never starts a login.
		try {
			JSONObject json = new JSONObject((String) response);
			LoginActivity.thirdPartyLogin(activity, json.getString("openid"),
					json.getString("access_token"), "wx");
		} catch (JSONException e) {
			// 微信返回 errcode 时没有 openid
			Toast.makeText(activity, R.string.login_failed_third_part, Toast.LENGTH_SHORT).show();
		}
	}
}
