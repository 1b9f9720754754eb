/*
 * When a user-list request fails, ends both the refresh state and the load-more state of the user
 * list, passing true to each, so the list is no longer left waiting.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExploreFragment;

public final class ExploreUserListErrorListener implements Response.ErrorListener {
	final ExploreFragment fragment;
	
	public ExploreUserListErrorListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		ExploreFragment.getUserList(fragment).onRefreshComplete(true);
		ExploreFragment.getUserList(fragment).onMoreComplete(true);
	}
}
