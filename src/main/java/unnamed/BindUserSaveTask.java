/*
 * Background task that OauthBindListener starts after a successful bind to store the bound user.
 * On a worker thread it calls updateLoginUserAll and copies the current access token into the
 * OAuth login info as its password. It then updates the user's row if the user id already exists,
 * or inserts one, both with flag 1. Back on the UI thread it opens MainNewActivity and finishes
 * the profile activity.
 */
package unnamed;

import com.calnoto.weibo.ExtraProfileActivity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.sqlite.DB;

final class BindUserSaveTask extends AsyncTask<Void, Void, Void> {
	
	final OauthBindListener listener;
	
	BindUserSaveTask(OauthBindListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	protected final void onPreExecute() {
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		DB.getInstance(listener.activity).updateLoginUserAll();
		
		ExtraProfileActivity.getOauthLoginInfo(listener.activity).setPassword(ExtraProfileActivity.getAccessToken(listener.activity));
		
		if (DB.getInstance(listener.activity).isExist(ExtraProfileActivity.getOauthLoginInfo(listener.activity).getUserId())) {// 存在
			DB.getInstance(listener.activity).updateByUserId(ExtraProfileActivity.getOauthLoginInfo(listener.activity), 1);
		} else {// 不存在
			DB.getInstance(listener.activity).insert(ExtraProfileActivity.getOauthLoginInfo(listener.activity), 1);
		}
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		Intent intent = new Intent(listener.activity, MainNewActivity.class);
		listener.activity.startActivity(intent);
		listener.activity.finish();
	}
}
