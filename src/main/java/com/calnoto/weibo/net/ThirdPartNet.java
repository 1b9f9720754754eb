/*
 * Calls the Sina Weibo open API over HttpURLConnection and always sends the access token as an
 * access_token form parameter. getUid and show build a URL under SINA_API and pass it to
 * requestAsync, which runs the request on a new thread and hands the body to the listener
 * according to the status code. openUrl runs the same request on the caller's thread and returns
 * the body. request is the one place that opens the connection, adds the token, stores the status
 * in the caller's one-element array and reads the body through readAll.
 */
package com.calnoto.weibo.net;

import com.calnoto.weibo.share.sina.RequestListener;
import com.calnoto.weibo.share.sina.WeiboHttpException;
import com.calnoto.weibo.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 第三方平台(新浪微博、人人)开放接口的请求
 */
public class ThirdPartNet {

	private static final String TAG = "ThirdPartNet";
	/** 新浪微博开放接口 */
	private static final String SINA_API = System.getProperty("calnoto.server", "https://") + "api.weibo.com/2/";

	/**
	 * 异步取新浪授权用户的 uid，结果 {"uid":...} 交给 listener
	 */
	public static void getUid(RequestListener listener, String accessToken) {
		requestAsync(SINA_API + "account/get_uid.json", accessToken, listener);
	}

	/**
	 * 异步取新浪用户资料
	 */
	public static void show(long uid, RequestListener listener, String accessToken) {
		requestAsync(SINA_API + "users/show.json?uid=" + uid, accessToken, listener);
	}

	/**
	 * 同步请求，附带 access_token 参数
	 * 
	 * @return 响应正文(接口错误时为错误正文)；网络错误时为空串
	 */
	public static String openUrl(String url, String method, String accessToken) {
		try {
			// request needs the status array, but the value is ignored here, so an HTTP error
			// still returns the error body and not an empty string.
			return request(url, method, accessToken, new int[1]);
		} catch (IOException e) {
			LogUtil.e(TAG, "openUrl " + url + " failed: " + e);
			return "";
		}
	}

	private static void requestAsync(final String url, final String accessToken, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					// One-element array used as an out parameter, because request returns the body
					// and must also report the status.
					int[] status = new int[1];
					String result = request(url, "GET", accessToken, status);
					// A null listener still sends the request, and the result is then thrown away.
					if (listener == null) return;
					// Codes 400 and above become a WeiboHttpException carrying the body and the
					// code; anything lower counts as success.
					if (status[0] >= 400) {
						listener.onError(new WeiboHttpException(result, status[0]));
					} else {
						listener.onComplete(result);
					}
				} catch (IOException e) {
					if (listener != null) listener.onIOException(e);
				}
			}
		}.start();
	}

	/** 返回响应正文(出错时为错误正文)，状态码放入 status[0] */
	private static String request(String url, String method, String accessToken, int[] status) throws IOException {
		String param = "access_token=" + encode(accessToken);
		boolean post = "POST".equalsIgnoreCase(method);
		if (!post) {
			// For GET the token goes into the query string, joined with & when the URL already has
			// a query, e.g. users/show.json?uid=5 becomes users/show.json?uid=5&access_token=...;
			// for POST it is written as the form body instead.
			url += (url.contains("?") ? "&" : "?") + param;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setRequestMethod(post ? "POST" : "GET");
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(param.getBytes("UTF-8"));
				out.close();
			}
			// getResponseCode sends the request, and the code must be known before a stream is
			// chosen, because getInputStream throws for error codes while getErrorStream returns
			// the error body.
			status[0] = conn.getResponseCode();
			InputStream in = status[0] < 400 ? conn.getInputStream() : conn.getErrorStream();
			// getErrorStream can be null when there is no body, which gives an empty string.
			return in == null ? "" : readAll(in);
		} finally {
			// Runs after the body has been fully read, so the connection is closed on success and
			// on failure.
			conn.disconnect();
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		in.close();
		// The bytes are decoded only after the whole stream has been collected, so a multi-byte
		// UTF-8 character split across two 1024-byte reads still decodes correctly.
		return baos.toString("UTF-8");
	}

	private static String encode(String s) {
		try {
			// A null token is encoded as an empty value, so the parameter is still sent, just
			// empty.
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
