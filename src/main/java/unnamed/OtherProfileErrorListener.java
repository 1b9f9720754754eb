/*
 * Volley error callback bound to an OtherProfileActivity; onErrorResponse does nothing, so a
 * failed request shows no message and starts no retry from here.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.OtherProfileActivity;

/**
 * OtherProfileActivity service回调方法
 *
 */
public final class OtherProfileErrorListener implements Response.ErrorListener {
	final OtherProfileActivity profileActivity;
	public OtherProfileErrorListener(OtherProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
	}
	@Override
	public final void onErrorResponse(VolleyError arg0, Request r) {
	}

}
