/*
 * Removes one stored account. The background step deletes it from the database, unbinds it from
 * RenRen, clears its Sina and Tencent preferences, and then trims the shared account list. Back on
 * the UI thread, an empty list sends the user to the logged-out screen; otherwise mode 1 logs in
 * the first remaining account through AccountLoginThread.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

public final class DeleteAccountTask extends AsyncTask<String, String, String> {

	final UserLoginInfo info;
	final SettingActivity activity;
	final List<UserLoginInfo> accounts;
	/** 为1时自动登录剩余的第一个账号 **/
	final int mode;

	public DeleteAccountTask(SettingActivity activity, 
			UserLoginInfo info, List<UserLoginInfo> accounts,
			int mode) {
		this.activity = activity;
		this.info = info;
		this.accounts = accounts;
		this.mode = mode;
	}

	@Override
	protected final String doInBackground(String... params) {
		DB.getInstance(activity).deleteAccount(info.getUserId());
		new RenRenSDK(activity).unBind(String.valueOf(info.getUserId()));
		Preferences sinaPreferences = new Preferences(activity);
		sinaPreferences.clearSina(String.valueOf(info.getUserId()));
		Preferences tencentPreferences = new Preferences(activity);
		tencentPreferences.clearTencent(String.valueOf(info.getUserId()));

		// The entry removed is the one at the activity's current account index, not one looked up
		// by info, so both must refer to the same account.
		accounts.remove(SettingActivity.getCurrentAccountIndex(activity));
		// Closes every open activity except SettingActivity.
		UIUtils.popAllExcept(SettingActivity.class);
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		// accounts is shared with AccountLoginThread, which reads its first entry, so this empty
		// check has to come before that thread starts.
		if (accounts == null || accounts.isEmpty()) {// 删除完成后，用户已没有其他已登录的账号；进入登录页面
			MainConstants.setAccount(null);
			activity.finish();
			Intent intent = new Intent();
			intent.setClass(activity, NewUnLoginActivity.class);
			Bundle b = new Bundle();
			// NewUnLoginActivity receives flag 0 in the Bundle.
			b.putInt("flag", 0);
			intent.putExtras(b);
			activity.startActivity(intent);
		} else {
			if (mode == 1) {
				AccountLoginThread accountLoginThread = new AccountLoginThread(
						this);
				accountLoginThread.start();
			}
		}
	}
}
