/*
 * On a failed request only the loading layout is hidden; unlike ContactsErrorListener, it does not
 * call completeRefresh, so the list's refresh state is left as it is.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.FriendsActivity;

/**
 * Hides the loading view of FriendsActivity when a request fails.
 * 
 */
public final class ContactsRefreshErrorListener implements ErrorListener {

	final FriendsActivity activity;

	public ContactsRefreshErrorListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error, Request request) {
		FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
	}

}
