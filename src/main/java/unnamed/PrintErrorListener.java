/*
 * Volley error callback used by LoginActivity. It writes the error to the log through LogUtil.e
 * and leaves the screen unchanged.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.utils.LogUtil;

/**
 * 微信换取 access_token 失败: 只记录日志
 */
public final class PrintErrorListener implements Response.ErrorListener {
	final LoginActivity activity;

	public PrintErrorListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		LogUtil.e("weixin access_token error: " + error);
	}
}
