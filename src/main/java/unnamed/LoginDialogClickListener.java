/*
 * Dialog handler that saves the share preferences and then opens LoginActivity with the extras
 * flag = 0 and nineflag = true. The share screen itself is not finished, so it stays open behind
 * the login screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.NineShootShareActivity;

/**
 * 登陆按钮的监听器
 *
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final NineShootShareActivity activity;

	public LoginDialogClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		NineShootShareActivity.saveSharePreferences(activity);
		Intent intent = new Intent(activity, LoginActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("flag", 0);
		bundle.putBoolean("nineflag", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}
}
