/*
 * Handles the server's reply to a third-party sign-in. It closes the progress dialog, parses the
 * reply with LoginSuccessListener.parse, and stops with a failure toast when no user came back. On
 * success it stores the platform's credentials in preferences, keyed by the returned user id. It
 * then saves the login info and opens the main screen, in that order.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.share.RenRenSDK;

/**
 * 第三方登录的返回: 平台的授权存到新账号名下，账号保存为默认登录后进入主界面。
 * from 与 thirdPartyType 相同: 1 新浪, 2 人人, 3 QQ, 4 微信
 */
public final class ThirdPartyLoginListener implements Response.Listener {
	final LoginActivity activity;
	/**
	 * accessToken and openUid are used only for types 3 and 4. Renren reads its values from the
	 * activity's SDK instance, and Sina's are moved by resetSina.
	 */
	final String accessToken;
	final String openUid;
	final Context context;

	public ThirdPartyLoginListener(LoginActivity activity, String accessToken, String openUid,
			Context context) {
		this.activity = activity;
		this.accessToken = accessToken;
		this.openUid = openUid;
		this.context = context;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// The dialog is dismissed before parsing, so it closes on both the failure path and the
		// success path.
		Dialog dialog = LoginActivity.getProgressDialog(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
		UserLoginInfo info = LoginSuccessListener.parse(response);
		// A null result and a result without a user both end here with the toast, and nothing is
		// written to preferences.
		if (info == null || info.getUser() == null) {
			Toast.makeText(context, R.string.login_failed_third_part, Toast.LENGTH_SHORT).show();
			return;
		}
		int type = LoginActivity.getThirdPartyType(activity);
		info.setFrom(type);
		// This user id, as a string, is the key for every credential stored below.
		String uid = String.valueOf(info.getUserId());
		Preferences preferences = LoginActivity.getAppPreferences(activity);
		if (type == 1) { // 登录前新浪授权存在"0"名下
			preferences.resetSina("0", uid);
		} else if (type == 2) {
			RenRenSDK sdk = LoginActivity.getRenrenSdk(activity);
			preferences.setRenrenAccessToken(uid, sdk.getAccessToken());
			preferences.setRenrenUid(uid, sdk.getUid());
		} else if (type == 3) {
			preferences.setTencentUid(uid, openUid);
			preferences.setTencentAccessToken(uid, accessToken);
		} else if (type == 4) {
			preferences.setWxUid(uid, openUid);
			preferences.setWxAccessToken(uid, accessToken);
		}
		// A type outside 1 to 4 stores no credentials but still saves the account and opens the
		// main screen.
		LoginSuccessListener.save(activity, info);
		LoginActivity.openMainActivity(activity);
	}
}
