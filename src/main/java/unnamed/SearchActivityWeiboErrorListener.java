/*
 * Handles Volley errors for the weibo search in SearchActivity. It ends whichever loading
 * indicator the pull-to-refresh list is showing, chosen from the activity's current weibo page,
 * and leaves the page and the result list as they are.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.SearchActivity;

public final class SearchActivityWeiboErrorListener implements ErrorListener
{
	final SearchActivity	activity;

	public SearchActivityWeiboErrorListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request)
	{
		// Page 1 means the request was a refresh. Later pages were load-more requests.
		if(SearchActivity.getWeiboPage(this.activity) == 1)
		{
			SearchActivity.getWeiboListView(this.activity).onRefreshComplete(true);
		}
		else
		{
			SearchActivity.getWeiboListView(this.activity).onMoreComplete(true);
		}
	}
}
