/*
 * Casts the Volley response to a String and parses it with ParserJson; the result decides between
 * replacing MainConstants' account and ending the session. A parse that yields null changes
 * nothing but still clears the stored hint. An exception anywhere skips that clearing and is only
 * logged.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.BaseActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

/**
 * Handles the token refresh that BaseActivity.addGetAccesstokenService starts. A new token
 * replaces the account and is saved; the hint the activity stored is shown once. When the server
 * refuses the refresh, the session is over: its account is signed out and the login screen opens.
 */
public final class AccessTokenResponseListener implements Listener {
	final BaseActivity activity;

	public AccessTokenResponseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		String str = (String) response;
		try {
			final UserLoginInfo newAccount = ParserJson.parseOauth2Access_token(str);
			if (newAccount != null && newAccount.getErrorInfo() == null) {
				// The refreshed record takes its id and name from its nested user object, which
				// must be present.
				newAccount.setUserId(newAccount.getUser().getUserID());
				newAccount.setUserName(newAccount.getUser().getUserName());
				// The password is kept from the account held before the swap.
				newAccount.setPassword(MainConstants.getAccount().getPassword());
				MainConstants.setAccount(newAccount);
				// The database write runs on its own thread, so the callback does not wait for it;
				// the in-memory account has already been switched.
				new Thread() {
					@Override
					public void run() {
						DB.getInstance(activity).updateByUserId(newAccount, 1);
					}
				}.start();
				String hint = BaseActivity.getAccessToken(activity);
				if (hint != null && !hint.trim().equals("")) {
					Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
				}
			} else if (newAccount != null) {
				// The account to delete is read from MainConstants before it is set to null.
				DB.getInstance(activity).deleteAccount(MainConstants.getAccount().getUserId());
				MainConstants.setAccount(null);
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("errorInfo", "您的帐号信息已过期，请重新登录");
				activity.startActivity(intent);
				activity.finish();
			}
			// Runs after either branch, so the hint is shown at most once.
			BaseActivity.clearAccessToken(activity);
		} catch (Exception e) {
			LogUtil.e("BaseActivity addGetAccesstokenService e = " + e.getMessage());
			e.printStackTrace();
		}
	}
}
