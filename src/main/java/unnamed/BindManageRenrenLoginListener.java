/*
 * Receives the Renren SDK login result on the bind-management screen. Success copies the SDK token
 * and uid into preferences keyed by the current account's user id, turns the button into a red
 * logout button, and posts message 0 to the activity's Renren handler.
 */
package unnamed;

import android.widget.Toast;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.RenRenSDK;
import com.renn.rennsdk.RennClient;

/**
 * 绑定管理页的人人授权: token 和 uid 存到当前账号名下，handler 0 再去取人人帐号名
 */
public final class BindManageRenrenLoginListener implements RennClient.LoginListener {
	final BindManageActivity activity;

	public BindManageRenrenLoginListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginSuccess() {
		String uid = String.valueOf(MainConstants.getAccount().getUserId());
		RenRenSDK sdk = BindManageActivity.getRenrenSdk(activity);
		Preferences preferences = BindManageActivity.getPreferences(activity);
		preferences.setRenrenAccessToken(uid, sdk.getAccessToken());
		preferences.setRenrenUid(uid, sdk.getUid());
		BindManageActivity.getRenrenButton(activity).setText(R.string.share_set_logout);
		BindManageActivity.getRenrenButton(activity).setTextColor(
				activity.getResources().getColor(R.color.font_red));
		// Message 0 is sent only after both preference writes, so anything the handler reads from
		// preferences is already saved.
		BindManageActivity.getRenrenHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public final void onLoginCanceled() {
		Toast.makeText(activity, R.string.rr_login_error, Toast.LENGTH_SHORT).show();
	}
}
