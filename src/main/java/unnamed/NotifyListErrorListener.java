/*
 * Error callback for NewNotifyActivity's notification list request. It reads the activity's page
 * number to decide which list indicator to stop.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewNotifyActivity;

/**
 * Ends the refresh on page 1 and the load-more on any other page, and hides the progress bar.
 */
public final class NotifyListErrorListener implements Response.ErrorListener {
	final NewNotifyActivity activity;

	public NotifyListErrorListener(NewNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		NewNotifyActivity.getProgressBar(activity).setVisibility(View.GONE);
		// This is the same page test that NotifyListResponseListener uses, so success and failure
		// close the same indicator; true is passed on both paths.
		if (NewNotifyActivity.getPage(activity) != 1)
			NewNotifyActivity.getListView(activity).onMoreComplete(true);
		else
			NewNotifyActivity.getListView(activity).onRefreshComplete(true);
	}
}
