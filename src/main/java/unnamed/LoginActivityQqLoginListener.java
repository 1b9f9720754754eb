/*
 * IUiListener for the tauth SDK authorization. onComplete checks both values and passes them, with
 * type "qq", to LoginActivity.thirdPartyLogin. Errors show one fixed failure toast, and cancel
 * does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 授权完成后用 openid 和 access_token 登录本应用
 */
public final class LoginActivityQqLoginListener implements IUiListener {
	final LoginActivity activity;

	public LoginActivityQqLoginListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(JSONObject values) {
		// optString returns "" for a missing key, so the length check below catches both missing
		// and empty values.
		String openId = values.optString("openid");
		String token = values.optString("access_token");
		if (openId.length() == 0 || token.length() == 0) {
			// Reuses onError with null so a partial result shows the same toast; onError never
			// reads its argument.
			onError(null);
			return;
		}
		LoginActivity.thirdPartyLogin(activity, openId, token, "qq");
	}

	@Override
	public final void onError(UiError error) {
		Toast.makeText(activity, R.string.login_failed_third_part, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onCancel() {
	}
}
