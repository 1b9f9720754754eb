/*
 * When the contacts request fails, hides the loading layout and ends the pull-to-refresh through
 * completeRefresh, so the list does not stay in its refreshing state.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.FriendsActivity;

/**
 * Hides the loading view of FriendsActivity when the contacts request fails.
 * 
 */
public final class ContactsErrorListener implements ErrorListener {

	final FriendsActivity activity;

	public ContactsErrorListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error, Request request) {
		FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
		FriendsActivity.completeRefresh(activity);
	}
}
