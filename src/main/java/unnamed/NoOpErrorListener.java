/*
 * A Volley error listener that drops every error with no logging, no UI change and no retry.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class NoOpErrorListener implements Response.ErrorListener {
	
	public NoOpErrorListener() {
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
	}
}
