/*
 * Shows a failed Volley request on the tourists screen as a short toast with the error's message.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.TouristsActivity;

public final class TouristsErrorListener implements ErrorListener {

	final TouristsActivity activity;

	public TouristsErrorListener(TouristsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0, Request arg1) {
		// Concatenating with "" always yields a String, so a null message shows as the text null.
		Toast.makeText(activity.getApplicationContext(),
				arg0.getMessage() + "", Toast.LENGTH_SHORT).show();
	}

}
