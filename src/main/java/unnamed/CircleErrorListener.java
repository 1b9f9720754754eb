/*
 * onErrorResponse has an empty body, so a failed request leaves the fragment, its list view and
 * its state unchanged.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.CircleFragment;

/**
 * @description 朋友圈错误监听
 * 
 */
public final class CircleErrorListener implements ErrorListener {

	final CircleFragment fragment;
	
	public CircleErrorListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
	}

}
