/*
 * Success callback for the WeChat user-info request on BindManageActivity.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.BindManageActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信用户信息的返回: 显示昵称并收起进度条
 */
public final class WeChatUserInfoListener implements Response.Listener {
	final BindManageActivity activity;

	public WeChatUserInfoListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// The progress view is hidden before parsing, so it goes away even when the reply has no
		// nickname.
		BindManageActivity.getWeixinProgress(activity).setVisibility(View.GONE);
		try {
			BindManageActivity.getWeixinNameView(activity).setText(
					new JSONObject((String) response).getString("nickname"));
		} catch (JSONException e) {
			// A reply without a nickname only logs the exception, and the name view keeps its
			// previous text.
			e.printStackTrace();
		}
	}
}
