/*
 * Reports any failed profile request as a short toast using the network-failure string resource,
 * ignoring the error object and the request that produced it.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.R;

public final class ProfileErrorListener implements Response.ErrorListener {
	final ExtraProfileActivity activity;

	
	public ProfileErrorListener(ExtraProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		  Toast.makeText(activity,R.string.network_failure, Toast.LENGTH_SHORT).show();
	}
}
