/*
 * Volley error callback for the topic request on the release-tip choice screen; it ignores the
 * error, so a failed request leaves the screen as it was.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ReleaseTipChoiceActivity;

public final class ReleaseTipChoiceErrorListener implements ErrorListener
{
	final ReleaseTipChoiceActivity	activity;

	public ReleaseTipChoiceErrorListener(ReleaseTipChoiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request)
	{
	}
}
