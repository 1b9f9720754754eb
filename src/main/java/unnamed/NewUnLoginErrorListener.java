/*
 * Volley error callback bound to a NewUnLoginActivityOld; its onErrorResponse body is empty, so a
 * failed request changes nothing on that screen.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewUnLoginActivityOld;

/**
 * 未登录界面service回调方法
 *
 */
public final class NewUnLoginErrorListener implements Response.ErrorListener {
	final NewUnLoginActivityOld activity;
	public NewUnLoginErrorListener(NewUnLoginActivityOld activity) {
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(VolleyError arg0, Request r) {
	}

}
