/*
 * Handles the follower-group reply by parsing its "result" array and storing the list on the
 * fragment. The first entry then decides between error handling through dealError and saving the
 * groups with the requesting flag cleared. Every later check reads the list back through
 * getGroupList, so it always sees what was just stored.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 分组成功监听
 * 
 */
public final class CircleFollowerGroupResponseListener implements Listener {

	final CircleFragment fragment;
	
	public CircleFollowerGroupResponseListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(Object o, Request request) {
		// Assumes the request produced a JSONObject, which is turned back into a string for the
		// parser.
		JSONObject response = (JSONObject) o;
		List<ArrayOfTMicroBlogFollowerGroup> result = null;
		try {
			result = ParserJson
					.parseArrayOfTMicroBlogFollowerGroupList(response
							.toString(), "result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A null result, including after a JSON failure, changes nothing, and the group-requesting
		// flag stays set.
		if (result != null) {			
			CircleFragment.setGroupList(fragment, result);			
			// Error info on the first group marks an error response. The stored list is already
			// replaced and the requesting flag is not cleared on this path.
			if(!CircleFragment.getGroupList(fragment).isEmpty() && ((ArrayOfTMicroBlogFollowerGroup) CircleFragment.getGroupList(fragment).get(0)).getErrorInfo() != null) {
				// When dealError returns false, a fresh access token is requested with a null
				// argument.
				if(!((ArrayOfTMicroBlogFollowerGroup) CircleFragment.getGroupList(fragment).get(0)).getErrorInfo().dealError(fragment)){
						fragment.addGetAccesstokenService(null);
				}
			}else {
					// Valid groups are saved to the database. Clearing the flag lets the next
					// refresh fetch groups again.
					DB
							.getInstance(fragment)
							.insertFollowerGroup(
									CircleFragment.getGroupList(fragment));
				CircleFragment.clearGroupRequesting(fragment);
			}
		}
	}
	
}
