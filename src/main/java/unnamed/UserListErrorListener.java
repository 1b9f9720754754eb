/*
 * Closes the user list's pending refresh or load-more state when its request fails.
 */
package unnamed;

import static com.calnoto.weibo.UserListActivity.getListView;
import static com.calnoto.weibo.UserListActivity.getPage;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class UserListErrorListener implements ErrorListener {

	final UserListActivity activity;

	public UserListErrorListener(UserListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError arg0, Request arg1) {
		// Here page 2 marks the refresh case, unlike the topic screens, which test page 1; both
		// branches pass true.
		if (getPage(activity) == 2) {
			((PullToRefreshListView) getListView(activity)).onRefreshComplete(true);
		} else {
			((PullToRefreshListView) getListView(activity)).onMoreComplete(true);
		}

	}

}
