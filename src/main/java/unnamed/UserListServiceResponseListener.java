/*
 * Forwards the user list reply, cast to String, to UserListActivity.onUserListResult, which
 * handles everything else. The Request argument is unused.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.UserListActivity;

/**
 * Passes the raw response to the activity. A non-String response fails the cast with a
 * ClassCastException.
 */
public final class UserListServiceResponseListener implements Listener {

	final UserListActivity activity;

	public UserListServiceResponseListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object arg0, Request arg1) {
		String result = (String) arg0;
		UserListActivity.onUserListResult(activity, result);
	}
}
