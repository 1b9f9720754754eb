/*
 * When a comment request fails, hides the activity's progress bar and shows its send button again,
 * so another send can be started from the same screen.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SendVideoCommActivity;

public final class CommentSendErrorListener implements Response.ErrorListener {

	final SendVideoCommActivity activity;

	public CommentSendErrorListener(SendVideoCommActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		SendVideoCommActivity.getProgressBar(activity).setVisibility(View.GONE);
		SendVideoCommActivity.getSendButton(activity).setVisibility(View.VISIBLE);
	}
}
