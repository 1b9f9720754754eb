/*
 * Ends the friend list's pending pull action when its request fails, choosing refresh or load-more
 * from the activity's page counter. No message is shown.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class UserListFriendsErrorListener implements Response.ErrorListener {
	final UserListActivity activity;
	
    public UserListFriendsErrorListener(UserListActivity outer) {
    	activity = outer;
    }

    public final void onErrorResponse(VolleyError error, Request<?> request) {
	// The page counter is advanced right after each request is issued, so 2 here marks a failed
	// first page.
	if (UserListActivity.getPage(activity) == 2) {
	    ((PullToRefreshListView) UserListActivity.getListView(activity)).onRefreshComplete(true);
	} else {
	    ((PullToRefreshListView) UserListActivity.getListView(activity)).onMoreComplete(true);
	}
    }
}
