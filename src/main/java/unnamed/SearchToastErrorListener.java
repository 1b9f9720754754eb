/*
 * Shows a short toast with the follow_create_failed string whenever the attached request fails.
 * The error and the request are ignored, and no other state changes.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewSearchActivity;

public final class SearchToastErrorListener implements Response.ErrorListener {
	public SearchToastErrorListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request) 
	{
		Toast.makeText(activity, R.string.follow_create_failed,
				Toast.LENGTH_SHORT).show();
	}

}
