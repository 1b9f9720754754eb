/*
 * Error callback for the WeChat user-info request. The button state and the tokens saved earlier
 * stay as they are, and no toast is shown.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.BindManageActivity;

/**
 * 取微信用户信息失败: 只收起进度条
 */
public final class WeChatUserInfoErrorListener implements Response.ErrorListener {
	final BindManageActivity activity;

	public WeChatUserInfoErrorListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		BindManageActivity.getWeixinProgress(activity).setVisibility(View.GONE);
	}
}
