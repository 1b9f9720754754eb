/*
 * Logs a failed follower-blog request, then ends whichever list indicator is active, load-more or
 * refresh, so the list does not stay in a loading state.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.utils.LogUtil;

/**
 * @description 朋友微博网络请求错误监听
 * 
 */
public final class FollowerBlogErrorListener implements ErrorListener {

	final CircleFragment fragment;
	
	public FollowerBlogErrorListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		LogUtil.e("addGetFollowerBlogService = " + error.toString());
				// Passing true in either branch matches how the success and parse-failure paths
				// end a failed load.
				if (CircleFragment.isLoadingMore(fragment)) {
					CircleFragment.getListView(fragment).onMoreComplete(true);
				} else {
					CircleFragment.getListView(fragment).onRefreshComplete(true);
				}
	}

}
