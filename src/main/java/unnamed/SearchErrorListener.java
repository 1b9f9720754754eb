/*
 * Calls hideHeader with 3 on the search activity whenever the request it is attached to fails. The
 * error itself is not inspected.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewSearchActivity;

public final class SearchErrorListener implements Response.ErrorListener {
	public SearchErrorListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request)
	{
		NewSearchActivity.hideHeader(activity, 3);
	}

}
