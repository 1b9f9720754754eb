/*
 * Finishes a login from settings off the UI thread. updateLoginUserAll runs first, then the
 * activity's pending user ID is updated with 1. Back on the UI thread, the activity switches to
 * the parsed user.
 */
package unnamed;

import android.os.AsyncTask;

import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

final class SwitchAccountAfterLoginTask extends
		AsyncTask<String, String, String> {

	final OauthLoginResponseListener owner;
	final UserLoginInfo info;

	SwitchAccountAfterLoginTask(OauthLoginResponseListener owner,
			UserLoginInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	protected final String doInBackground(String... params) {
		DB.getInstance(owner.activity).updateLoginUserAll();
		DB.getInstance(owner.activity).updateLoginUser(
				SettingActivity.getPendingUserId(owner.activity), 1);
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		owner.activity.switchAccountHandler(info);
	}
}
