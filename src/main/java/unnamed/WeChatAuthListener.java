/*
 * Parses the WeChat token reply and stores the token, open id and expiry in Preferences under the
 * current account's user id. It then turns the WeChat button into the red logout label and
 * requests WeChat user info with the same token and open id. If access_token or openid is missing,
 * a JSONException shows the bind-failed toast. Nothing is stored in that case, because both reads
 * come before any write.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信 access_token 的返回: token、openid 和有效期存到当前账号名下，再取微信昵称
 */
public final class WeChatAuthListener implements Response.Listener {
	final BindManageActivity activity;

	public WeChatAuthListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		try {
			JSONObject json = new JSONObject((String) response);
			String token = json.getString("access_token");
			String openId = json.getString("openid");
			// uid is the key for all three preference writes, so the binding belongs to the
			// account signed in at this moment.
			String uid = String.valueOf(MainConstants.getAccount().getUserId());
			Preferences preferences = BindManageActivity.getPreferences(activity);
			preferences.setWxAccessToken(uid, token);
			preferences.setWxUid(uid, openId);
			// optString does not throw when expires_in is absent, so only the token and the open
			// id are required.
			preferences.setWxExpires_in(uid, json.optString("expires_in"));
			BindManageActivity.getWeixinButton(activity).setText(R.string.share_set_logout);
			BindManageActivity.getWeixinButton(activity).setTextColor(
					activity.getResources().getColor(R.color.font_red));
			BindManageActivity.loadWeixinUserInfoFor(activity, token, openId);
		} catch (JSONException e) {
			Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
