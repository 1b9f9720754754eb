/*
 * Handles a failed request for the activity-detail list by ending the list's loading state, so the
 * list does not stay stuck waiting after an error.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ActivitesDetailActivity;

public final class ActivitesDetailErrorListener implements Response.ErrorListener{
	final ActivitesDetailActivity activity;

	public ActivitesDetailErrorListener(ActivitesDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		// Page 1 is closed as a refresh and any other page as a load-more; both calls pass true.
		if (ActivitesDetailActivity.getPage(activity) == 1) {
			ActivitesDetailActivity.getListView(activity).onRefreshComplete(true);
		} else {
			ActivitesDetailActivity.getListView(activity).onMoreComplete(true);
		}
	}
}
