/*
 * Shows a fixed short toast on the profile screen whenever the request it is registered for fails;
 * the error and the request are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExtraProfileActivity;

public final class OAuthErrorListener implements Response.ErrorListener {
	final ExtraProfileActivity activity;
	
	public OAuthErrorListener(ExtraProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
	}
}
