/*
 * Volley error callback for OtherProfileActivity. It reports a failed request with a short toast
 * and does nothing else.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.R;

/**
 * 关注请求的error回调方法
 */
public final class OtherProfileUnfollowErrorListener implements Response.ErrorListener {
	/**
	 * Serves only as the toast's context.
	 */
	final OtherProfileActivity profileActivity;
	public OtherProfileUnfollowErrorListener(OtherProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
	}
	@Override
	public final void onErrorResponse(VolleyError arg0, Request r) {
		// Any VolleyError, timeouts included, shows the short data-error toast. Friendship state
		// and counts stay unchanged.
		Toast.makeText(profileActivity, R.string.getdataerror, Toast.LENGTH_SHORT).show();
	}
}
