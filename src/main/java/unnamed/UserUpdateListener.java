/*
 * Handles the reply to a user update sent from the editor. The String reply is parsed as a user
 * under the "users" key. An error entry goes to dealError. A clean user replaces the editor's user
 * and the global account, is saved on a background thread, and is returned to the caller before
 * the activity finishes.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class UserUpdateListener implements Response.Listener {
	final EditorUserActivity activity;
	
	public UserUpdateListener(EditorUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		LogUtil.e("update user="+response);
		if (response != null) {
			ArrayOfVUser editUser = null;
			try {
				// The reply must be a String; the catch only covers JSONException.
				editUser =  ParserJson.parseUser((String)response, "users");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// If the reply is null or parsing fails, nothing else happens and the activity stays
			// open.
			if (editUser != null) {
				if (editUser.getErrorInfo() != null) {
					boolean dealed = editUser.getErrorInfo().dealError(activity);
					if (!dealed)
					activity.addGetAccesstokenService(activity.getString(R.string.update_user_fail));
				}else {
					EditorUserActivity.setUser(activity,editUser);
					UserLoginInfo userLoginInfo = MainConstants.getAccount();
					userLoginInfo.setUser(editUser);
					MainConstants.setAccount(userLoginInfo);			
					// Persist the updated account off the UI thread
					UserAccountSaveThread thread = new UserAccountSaveThread(this,userLoginInfo);
					thread.start();		
					Intent intent = new Intent(activity , MyProfileFragment.class);
					intent.putExtra("user", EditorUserActivity.getUser(activity));
					// The updated user goes back in the "user" extra with result code 9, and
					// finish runs without waiting for the save thread.
					activity.setResult (9,intent); 
					activity.finish();
				}
			}
		}
	}
}
