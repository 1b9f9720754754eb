/*
 * Passes the raw user-list response string unchanged to the activity's static result handler; this
 * listener does no parsing or error handling of its own.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.UserListActivity;

public final class UserListRawResponseListener implements
		Response.Listener<String> {
	final UserListActivity activity;
	
    public UserListRawResponseListener(UserListActivity outer) {
    	activity = outer;
    }

    public final void onResponse(final String json, Request<String> request) {
		UserListActivity.onUserListResult(activity, json);
    }
}
