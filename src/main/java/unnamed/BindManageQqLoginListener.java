/*
 * Receives the QQ SDK authorization result on the bind-management screen. On success the QQ button
 * switches to its logout label in red, progress is shown, and get_simple_userinfo is requested;
 * QqRequestListener handles that reply. An error shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 绑定管理页的 QQ 授权: openid、token 和到期时间存到当前账号名下，然后取 QQ 昵称
 */
public final class BindManageQqLoginListener implements IUiListener {
	final BindManageActivity activity;

	public BindManageQqLoginListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(JSONObject values) {
		// The preference keys use the signed-in account's user id as text, so each app account
		// keeps its own QQ binding.
		String uid = String.valueOf(MainConstants.getAccount().getUserId());
		Preferences preferences = BindManageActivity.getPreferences(activity);
		preferences.setTencentUid(uid, values.optString("openid"));
		preferences.setTencentAccessToken(uid, values.optString("access_token"));
		preferences.setTencentExpires_in(uid,
				String.valueOf(System.currentTimeMillis() + values.optLong("expires_in") * 1000));
		BindManageActivity.getTencentButton(activity).setText(R.string.share_set_logout);
		BindManageActivity.getTencentButton(activity).setTextColor(
				activity.getResources().getColor(R.color.font_red));
		BindManageActivity.getTencentProgress(activity).setVisibility(View.VISIBLE);
		BindManageActivity.getTencentApi(activity).requestAsync("user/get_simple_userinfo", null, "GET",
				new QqRequestListener(activity, "get_simple_userinfo"), null);
	}

	@Override
	public final void onError(UiError error) {
		Toast.makeText(activity, R.string.login_failed_third_part, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A cancelled authorization changes nothing and shows no message.
	 */
	@Override
	public final void onCancel() {
	}
}
