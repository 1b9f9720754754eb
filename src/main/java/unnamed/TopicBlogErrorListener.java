/*
 * When a topic blog request fails, ends both the refresh state and the load-more state of the
 * nine-blog list, passing true to each, so the list stops waiting.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExploreFragment;

public final class TopicBlogErrorListener implements Response.ErrorListener {
	final ExploreFragment fragment;
	
	public TopicBlogErrorListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		ExploreFragment.getNineBlogList(fragment).onRefreshComplete(true);
		ExploreFragment.getNineBlogList(fragment).onMoreComplete(true);
	}
}
