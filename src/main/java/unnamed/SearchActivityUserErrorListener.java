/*
 * Volley error callback for SearchActivity's user search. It only stops the list's pull indicator.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SearchActivity;

public final class SearchActivityUserErrorListener implements ErrorListener
{
	final SearchActivity	activity;

	public SearchActivityUserErrorListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The user page is not advanced here, so the next refresh or load-more asks for the same page
	 * again.
	 */
	@Override
	public final void onErrorResponse(VolleyError error, Request request)
	{
		// Page 1 means a pull-to-refresh request and any later page means load-more, so the
		// matching indicator is stopped.
		if(SearchActivity.getUserPage(this.activity) == 1)
		{
			SearchActivity.getUserListView(this.activity).onRefreshComplete(true);
		}
		else
		{
			SearchActivity.getUserListView(this.activity).onMoreComplete(true);
		}
	}
}
