/*
 * On a failed video-comment request, ends the list view's pending load state and shows nothing
 * else.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.VideoCommListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class VideoCommErrorListener implements Response.ErrorListener {
	final VideoCommListActivity activity;
	
    public VideoCommErrorListener(VideoCommListActivity outer) {
    	activity = outer;
    }

    public final void onErrorResponse(VolleyError error, Request<?> request) {
	// Page 1 ends the load-more state and later pages end the refresh state, the same split the
	// comment response listener uses for its failures.
	if (VideoCommListActivity.getPage(activity) == 1) {
	    ((PullToRefreshListView) VideoCommListActivity.getListView(activity)).onMoreComplete(true);
	} else {
	    ((PullToRefreshListView) VideoCommListActivity.getListView(activity)).onRefreshComplete(true);
	}
    }
}
