/*
 * Makes a saved account the default login and then opens the main screen for it. In the
 * background, every login flag is cleared before this user's flag is set to 1. Afterwards, on the
 * UI thread, the account is set in MainConstants.
 */
package unnamed;

import android.os.AsyncTask;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

/**
 * 切换到一个第三方登录的已存账号: 设为默认登录后进入主界面
 */
public final class SwitchAccountTask extends AsyncTask<String, String, String> {
	final BindManageActivity activity;
	final UserLoginInfo info;

	public SwitchAccountTask(BindManageActivity activity, UserLoginInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final String doInBackground(String... params) {
		DB.getInstance(activity).updateLoginUserAll();
		DB.getInstance(activity).updateLoginUser(String.valueOf(info.getUserId()), 1);
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		// The account is set before startMainActivity runs, so MainConstants.getAccount() already
		// returns this user at that point.
		MainConstants.setAccount(info);
		BindManageActivity.startMainActivity(activity, info);
	}
}
