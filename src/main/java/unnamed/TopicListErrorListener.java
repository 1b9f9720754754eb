/*
 * A failed topic list request only triggers resetTopicLoading on the fragment; the existing topic
 * list and adapter are left as they are.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExploreFragment;

public final class TopicListErrorListener implements Response.ErrorListener {
	final ExploreFragment fragment;
	
	public TopicListErrorListener(ExploreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		ExploreFragment.resetTopicLoading(fragment);
	}
}
