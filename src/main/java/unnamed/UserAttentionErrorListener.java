/*
 * Error listener for the follow request. Unlike UserAttentionResponseListener, it does not dismiss
 * the adapter's progress dialog or touch the row's views.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.UserAdapter;

/**
 * Error listener for the follow request. It keeps the adapter but takes no action.
 */
public final class UserAttentionErrorListener implements Response.ErrorListener {
	final UserAdapter adapter;

	public UserAttentionErrorListener(final UserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onErrorResponse(VolleyError arg0, Request arg1) {

	}
}
