/*
 * Marks one stored account as the logged-in user, then asks SettingActivity to switch to it. The
 * database writes run in doInBackground, and the result string is always null and carries nothing.
 */
package unnamed;

import android.os.AsyncTask;

import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

public final class SettingSwitchAccountTask extends AsyncTask<String, String, String> {

	final UserLoginInfo info;
	final SettingActivity activity;

	public SettingSwitchAccountTask(SettingActivity activity,
			UserLoginInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final String doInBackground(String... params) {
		// Clears the login flag on every user first, so only the chosen user ends up marked 1. The
		// switch then runs on the UI thread.
		DB.getInstance(activity).updateLoginUserAll();
		DB.getInstance(activity).updateLoginUser(
				String.valueOf(info.getUserId()), 1);
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		// info is the object captured when the task was built, so the handler gets the same
		// account that was just marked logged in.
		activity.switchAccountHandler(info);
	}
}
