/*
 * Error callback for friend-list requests. Its body is empty, so the VolleyError and request are
 * discarded and the screen stays exactly as it was.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyFriendsActivity;

/**
 * Friend list request errors are ignored. The refresh indicator and footer are not reset here.
 */
public final class MyFriendsErrorListener implements ErrorListener {

	final MyFriendsActivity activity;

	public MyFriendsErrorListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onErrorResponse(final VolleyError arg0, final Request arg1) {
	}

}
