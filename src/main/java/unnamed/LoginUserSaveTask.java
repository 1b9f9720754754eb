/*
 * Background task that OauthLoginListener starts after a successful third-party login to save the
 * user locally. On a worker thread it calls updateLoginUserAll and stores the access token as the
 * third-party login info's password. It then updates the user's row if the id already exists, or
 * inserts a new one, both with flag 1, and logs which path ran. On the UI thread it opens
 * MainNewActivity and finishes the profile activity.
 */
package unnamed;

import com.calnoto.weibo.ExtraProfileActivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.LogUtil;

final class LoginUserSaveTask extends AsyncTask<Void, Void, Void> {
	
	final OauthLoginListener listener;
	
	LoginUserSaveTask(OauthLoginListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	protected final void onPreExecute() {
	}

	@Override
	protected final Void doInBackground(Void... params) {
		DB.getInstance(listener.activity).updateLoginUserAll();

		// Set before the save so the stored record carries the current token.
		ExtraProfileActivity.getThirdPartLoginInfo(listener.activity).setPassword(ExtraProfileActivity.getAccessToken(listener.activity));

		if (DB.getInstance(listener.activity).isExist(ExtraProfileActivity.getThirdPartLoginInfo(listener.activity).getUserId())) {// 存在
			DB.getInstance(listener.activity).updateByUserId(ExtraProfileActivity.getThirdPartLoginInfo(listener.activity), 1);
			LogUtil.i("ExtraProfileActivity_ExtraLoginService_isExist");
		} else {// 不存在
			DB.getInstance(listener.activity).insert(ExtraProfileActivity.getThirdPartLoginInfo(listener.activity), 1);
			LogUtil.i("ExtraProfileActivity_ExtraLoginService_isExist_else");
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		Intent intent = new Intent();
		intent.setClass(listener.activity, MainNewActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
