/*
 * Closes the search list's pending refresh or load-more state when a topic search request fails.
 */
package unnamed;

import static com.calnoto.weibo.TopicSearchListActivity.getListView;
import static com.calnoto.weibo.TopicSearchListActivity.getPage;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.TopicSearchListActivity;

public final class TopicSearchErrorListener implements ErrorListener {

	final TopicSearchListActivity activity;

	public TopicSearchErrorListener(TopicSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0, Request arg1) {

		// Page 1 means the failed request was a refresh; any later page was a load-more, which is
		// closed with false.
		if (getPage(activity) == 1) {
			getListView(activity).onRefreshComplete(true);
		} else {
			getListView(activity).onMoreComplete(false);
		}
	}

}
