/*
 * Parses a page of video comments under the "comments" key, appends it to the activity's comment
 * list and advances the page counter. The first successful page creates the adapter and binds it
 * to the list view; later pages only notify the existing adapter. Parse failures and error entries
 * end the list's pending state instead. An error whose handler returns false also requests a new
 * access token with a failure message.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.R;
import com.calnoto.weibo.VideoCommListActivity;
import com.calnoto.weibo.adapter.VideoCommAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlogComment;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoCommResponseListener implements
		Response.Listener<JSONObject> {
	final VideoCommListActivity activity;
	
    public VideoCommResponseListener(VideoCommListActivity outer) {
    	activity = outer;
    }

    public final void onResponse(final JSONObject result, Request<JSONObject> request) {
		List<ArrayOfVMicroBlogComment> items = null;
		try {
		    items = ParserJson.parseArrayOfVMicroBlogCommentList(
				result.toString(), "comments");
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		
		// A null result means parsing failed; no data changes, and only the pull state ends.
		if(items == null)
		{
		    if(VideoCommListActivity.getPage(activity) == 1)
		    {
			((PullToRefreshListView)VideoCommListActivity.getListView(activity)).onMoreComplete(true);
		    }
		    else
		    {
			((PullToRefreshListView)VideoCommListActivity.getListView(activity)).onRefreshComplete(true);
		    }
		}
		else if(items.isEmpty() || items.get(0).getErrorInfo() == null)
		{
			// Success covers an empty page or one whose first entry has no error info; an empty
			// page still increments the page counter.
			VideoCommListActivity.getComments(activity).addAll(items);
		    VideoCommListActivity.incrementPage(activity);
		    
		    if (VideoCommListActivity.getAdapter(activity) == null) {
		    	VideoCommListActivity.setAdapter(activity, new VideoCommAdapter(
		    			activity, VideoCommListActivity.getComments(activity), "" + activity.videoId,
		    			VideoCommListActivity.getListView(activity),
		    			VideoCommListActivity.getServiceKey(activity)));
		    	VideoCommListActivity.getListView(activity).setAdapter(VideoCommListActivity.getAdapter(activity));
		    	((PullToRefreshListView) VideoCommListActivity.getListView(activity)).onRefreshComplete(items != null && !items.isEmpty());
		    	return;
		    } else {
		    	VideoCommListActivity.getAdapter(activity).notifyDataSetChanged();
		    	((PullToRefreshListView) VideoCommListActivity.getListView(activity)).onMoreComplete(items != null && !items.isEmpty());
		    }
		}
		else
		{
		    if(!items.get(0).getErrorInfo().dealError(activity))
		    {
			activity.addGetAccesstokenService(activity.getString(R.string.get_videocom_failed));
		    }
		    if(VideoCommListActivity.getPage(activity) == 1)
		    {
			((PullToRefreshListView)VideoCommListActivity.getListView(activity)).onMoreComplete(true);
		    }
		    else
		    {
			((PullToRefreshListView)VideoCommListActivity.getListView(activity)).onRefreshComplete(true);
		    }
		}
    }
}
