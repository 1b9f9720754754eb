/*
 * Parses a video-repository page and, on success, either rebinds a big-picture adapter or merges
 * the page into the existing list, then advances the page counter. It first swaps the progress bar
 * back to the refresh button. Parse failures and error entries end the list's pull state, with
 * page 1 treated as a refresh and later pages as load-more. An error whose handler returns false
 * also requests an access token labelled with the current tag.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.VideoListActivity;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.ArrayOfVRepository;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListResponseListener implements
		Response.Listener<JSONObject> {
	final VideoListActivity activity;
	public VideoListResponseListener(VideoListActivity outer) {
		activity = outer;
	}

	public final void onResponse(JSONObject result, Request<JSONObject> request) {
	    VideoListActivity.getRefreshButton(activity).setVisibility(View.VISIBLE);
	    VideoListActivity.getProgressBar(activity).setVisibility(View.GONE);
	    List<ArrayOfVRepository> items = null;
	    try {
	    	items = ParserJson.parseArrayOfVRepository(result.toString());
	    } catch (JSONException e) {
	    	e.printStackTrace();
	    }
	    if (items == null) {
	    	if(VideoListActivity.getPage(activity) == 1) {
	    		VideoListActivity.getListView(activity).onRefreshComplete(true);
	    	} else {
	    		VideoListActivity.getListView(activity).onMoreComplete(true);
	    	}
	    } else if (items.isEmpty() || items.get(0).getErrorInfo() == null) {
	    	// Service key 10078 builds a new adapter over the activity's current items and does
	    	// not receive the parsed page. Any other key passes the old items, the parsed page,
	    	// the view, the adapter and the page number to the activity's update routine.
	    	if(VideoListActivity.getServiceKey(activity) == 10078) {
			    VideoListActivity.setAdapter(activity, new BigpicVideoAdapter(activity, VideoListActivity.getItems(activity), VideoListActivity.getServiceKey(activity)));
			    VideoListActivity.getListView(activity).setAdapter(VideoListActivity.getAdapter(activity));
			} else {
			    VideoListActivity.updateList(activity, VideoListActivity.getItems(activity), items, VideoListActivity.getListView(activity), VideoListActivity.getAdapter(activity), VideoListActivity.getPage(activity));
			}
			VideoListActivity.incrementPage(activity);
	    } else {
	    	// A token error (dealError false) asks for a token; every error ends the pull state.
	    	if (!items.get(0).getErrorInfo().dealError(activity)) {
	    		activity.addGetAccesstokenService(activity.getString(R.string.get_video_repository)+VideoListActivity.getTag(activity));
	    	}
	    	if(VideoListActivity.getPage(activity) == 1) {
	    		VideoListActivity.getListView(activity).onRefreshComplete(true);
	    	} else {
	    		VideoListActivity.getListView(activity).onMoreComplete(true);
	    	}
	    	return;
	    }
	}
}
