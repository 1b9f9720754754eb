/*
 * Turns the outcome of a Tencent QQ API request into a message for BindManageActivity's median
 * handler. A completed request sends a message whose data bundle may hold the nickname. Each of
 * the eight exception callbacks goes through fail(), which sends an empty message, so the handler
 * sees only two kinds of message.
 */
package unnamed;

import android.os.Message;

import com.calnoto.weibo.BindManageActivity;
import com.tencent.open.HttpStatusException;
import com.tencent.open.NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ 接口请求的返回交给昵称 handler: 取到时带 "nickname"，出错时空消息只收起进度条
 */
public final class QqRequestListener implements IRequestListener {
	final BindManageActivity activity;
	final String scope;

	public QqRequestListener(BindManageActivity activity, String scope) {
		this.activity = activity;
		this.scope = scope;
	}

	@Override
	public final void onComplete(JSONObject response, Object state) {
		// Message.obtain gives a message whose what is 0, the same value fail() sends, so only the
		// bundle's nickname entry tells success apart from failure.
		Message msg = Message.obtain();
		// A response without the key still sends a message, only with an empty bundle, so it looks
		// like a failure.
		if (response.has("nickname")) {
			msg.getData().putString("nickname", response.optString("nickname"));
		}
		BindManageActivity.getMedianHandler(activity).sendMessage(msg);
	}

	/**
	 * Shared by every exception callback. The exception and the state object are dropped, so the
	 * handler cannot tell one failure cause from another.
	 */
	private void fail() {
		BindManageActivity.getMedianHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public final void onIOException(IOException e, Object state) {
		fail();
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e, Object state) {
		fail();
	}

	@Override
	public final void onJSONException(JSONException e, Object state) {
		fail();
	}

	@Override
	public final void onConnectTimeoutException(ConnectTimeoutException e, Object state) {
		fail();
	}

	@Override
	public final void onSocketTimeoutException(SocketTimeoutException e, Object state) {
		fail();
	}

	@Override
	public final void onNetworkUnavailableException(NetworkUnavailableException e, Object state) {
		fail();
	}

	@Override
	public final void onHttpStatusException(HttpStatusException e, Object state) {
		fail();
	}

	@Override
	public final void onUnknowException(Exception e, Object state) {
		fail();
	}
}
