/*
 * Closes the weibo list's pending gesture when a search request fails.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewSearchActivity;

public final class SearchMoreErrorListener implements Response.ErrorListener {
	public SearchMoreErrorListener(NewSearchActivity activity) {
		this.activity = activity;
	}

	final NewSearchActivity activity;

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request)  {
		// A weibo page of 1 is handled as a refresh and closes the header with true. Any later
		// page ends load-more with false.
		if (NewSearchActivity.getWeiboPage(activity) == 1) {
			NewSearchActivity.getWeiboListView(activity).onRefreshComplete(true);
		} else {
			NewSearchActivity.getWeiboListView(activity).onMoreComplete(false);
		}
	}
}
