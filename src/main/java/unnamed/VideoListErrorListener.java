/*
 * On a failed video-list request, brings back the refresh button, hides the progress bar and ends
 * the list's pending pull state.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.VideoListActivity;

public final class VideoListErrorListener implements Response.ErrorListener {
	final VideoListActivity activity;
	
    public VideoListErrorListener(VideoListActivity outer) {
    	activity = outer;
    }

    public final void onErrorResponse(VolleyError error, Request<?> request) {
	VideoListActivity.getRefreshButton(activity).setVisibility(View.VISIBLE);
	VideoListActivity.getProgressBar(activity).setVisibility(View.GONE);
	// Page 1 is a refresh and later pages are load-more, so each branch ends its own completion
	// state.
	if(VideoListActivity.getPage(activity) == 1)
	{
	    VideoListActivity.getListView(activity).onRefreshComplete(true);
	}
	else
	{
	    VideoListActivity.getListView(activity).onMoreComplete(true);
	}
    }
}
