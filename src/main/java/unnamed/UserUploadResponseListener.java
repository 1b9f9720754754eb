/*
 * Handles the server's reply after an avatar upload. It clears the listener's uploading flag and
 * parses the reply's users entry. A user carrying error info goes to dealError, and if that
 * returns false the listener adds its access-token service. A good user replaces the current
 * account's user, is saved on a background thread, and triggers the broadcast and a success toast.
 * An empty reply or a parse failure leaves user null.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Reply to saving the uploaded picture as the avatar. The returned user replaces the account's
 * user and is saved, then send.success.headpic makes the profile page reload.
 */
public final class UserUploadResponseListener implements Response.Listener<String> {
	final UploadListenerImp listener;

	public UserUploadResponseListener(UploadListenerImp listener) {
		this.listener = listener;
	}

	@Override
	public final void onResponse(String response, Request request) {
		// The flag is cleared before anything else, so it is reset on every reply, whatever the
		// outcome.
		listener.isUploading = false;
		ArrayOfVUser user = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				user = ParserJson.parseUser(response, "users");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Only the success branch returns early, so after an error is dealt with, control also
		// falls through to the failure toast at the end.
		if (user != null && user.getErrorInfo() != null) {
			if (!user.getErrorInfo().dealError(CalnotoApp.getInstance())) {
				listener.addGetAccesstokenService();
			}
		} else if (user != null) {
			// The account object is changed in place and set back. The thread below captures this
			// same object, so the saved row holds the new user.
			final UserLoginInfo account = MainConstants.getAccount();
			account.setUser(user);
			MainConstants.setAccount(account);
			// The database write runs off the calling thread; the broadcast and toast do not wait
			// for it.
			new Thread() {
				@Override
				public void run() {
					DB.getInstance(CalnotoApp.getInstance()).updateByUserId(account, 1);
				}
			}.start();
			CalnotoApp.getInstance().sendBroadcast(new Intent("send.success.headpic"));
			Toast.makeText(CalnotoApp.getInstance(), R.string.modify_success, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(CalnotoApp.getInstance(), R.string.upload_faile, Toast.LENGTH_SHORT).show();
	}
}
