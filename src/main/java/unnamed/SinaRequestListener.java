/*
 * Handles the user-info request made from BindManageActivity. Every outcome becomes an empty
 * message on the activity's sina handler. A JSON error and a WeiboException both map to 103, and
 * byte-stream results are ignored.
 */
package unnamed;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.share.sina.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪用户信息(users/show)的返回: 昵称经 handler 101 显示；网络错误 102，授权失效等 103
 */
public final class SinaRequestListener implements RequestListener {
	final BindManageActivity activity;

	public SinaRequestListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete(String response) {
		try {
			// The screen name is stored through setRenrenUid before message 101 is sent, so the
			// handler can read it when the message arrives.
			BindManageActivity.setRenrenUid(activity, new JSONObject(response).getString("screen_name"));
			BindManageActivity.getSinaHandler(activity).sendEmptyMessage(101);
		} catch (JSONException e) {
			BindManageActivity.getSinaHandler(activity).sendEmptyMessage(103);
		}
	}

	@Override
	public final void onComplete4binary(ByteArrayOutputStream responseOS) {
	}

	@Override
	public final void onIOException(IOException e) {
		BindManageActivity.getSinaHandler(activity).sendEmptyMessage(102);
	}

	@Override
	public final void onError(WeiboException e) {
		BindManageActivity.getSinaHandler(activity).sendEmptyMessage(103);
	}
}
