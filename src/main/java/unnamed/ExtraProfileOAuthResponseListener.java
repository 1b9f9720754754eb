/*
 * Completes an OAuth token exchange for ExtraProfileActivity. The reply is parsed into login info
 * and filled with user id, name, password and from value 2. That info becomes the global account
 * and is written by a worker thread, then MainNewActivity opens. A null response does nothing, and
 * a null stored login info only shows a failure toast.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class ExtraProfileOAuthResponseListener implements Response.Listener {
	final ExtraProfileActivity activity;
	
	public ExtraProfileOAuthResponseListener(ExtraProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object response, Request request) {
		// A null response skips everything, including the failure toast.
		if (response !=null) {
			try {
				// If parsing throws, the setter is never called and the earlier login info stays
				// in place.
				ExtraProfileActivity.setUserLoginInfo(activity,ParserJson.parseOauth2Access_token(response.toString()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reads the stored value, so after a JSON failure an earlier non-null login info would
			// still take the success path.
			if (ExtraProfileActivity.getUserLoginInfo(activity) == null)  
		          Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
			else {
				// The user id and name are copied from the nested user only when no error info is
				// present.
				if (ExtraProfileActivity.getUserLoginInfo(activity).getErrorInfo() == null) {
					// getUser must be non-null whenever errorInfo is null, or these calls throw.
					ExtraProfileActivity.getUserLoginInfo(activity).setUserId(ExtraProfileActivity.getUserLoginInfo(activity).getUser().getUserID());
					ExtraProfileActivity.getUserLoginInfo(activity).setUserName(ExtraProfileActivity.getUserLoginInfo(activity).getUser().getUserName());
				}
				
				// The password is carried over from the current account before that account is
				// replaced.
				ExtraProfileActivity.getUserLoginInfo(activity).setPassword(MainConstants.getAccount().getPassword());
				ExtraProfileActivity.getUserLoginInfo(activity).setFrom(2);
				
				// Set before the update thread starts, so the global account already holds the new
				// login info while that thread runs.
				MainConstants.setAccount(ExtraProfileActivity.getUserLoginInfo(activity));  
				// The DB write runs on its own thread. The activity then opens MainNewActivity and
				// finishes without waiting.
				UpdateUserThread thread = new UpdateUserThread(this);
				thread.start();
				Intent intent = new Intent();
		        intent.setClass(activity, MainNewActivity.class);
		        activity.startActivity(intent);
		        activity.finish();
			}
		}
	}
}
