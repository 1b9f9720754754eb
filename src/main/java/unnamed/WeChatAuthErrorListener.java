/*
 * Volley error callback for the WeChat token request on BindManageActivity. It hides the WeChat
 * progress view and shows the bind-failed toast; the error itself is not inspected.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.R;

/**
 * 微信换取 access_token 失败: 提示并收起进度条
 */
public final class WeChatAuthErrorListener implements Response.ErrorListener {
	final BindManageActivity activity;

	public WeChatAuthErrorListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		BindManageActivity.getWeixinProgress(activity).setVisibility(View.GONE);
		Toast.makeText(activity, R.string.bind_failed, Toast.LENGTH_SHORT).show();
	}
}
