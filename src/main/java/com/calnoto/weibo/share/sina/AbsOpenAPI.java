/*
 * Base for Weibo API wrappers. Subclasses keep the access token and call request, which adds the
 * token to the parameters and starts a worker thread for the call. Each instance owns one handler,
 * created with the instance, and the listener of its latest request. The static getters give
 * outside code that handler and listener for a given instance.
 */
package com.calnoto.weibo.share.sina;

import android.os.Handler;

import com.sina.weibo.sdk.auth.WeiboParameters;

import unnamed.ApiRequestListener;
import unnamed.ApiResultHandler;
import unnamed.OpenUrlThread;

/**
 * 新浪微博开放接口的基类。请求在OpenUrlThread中执行，结果经handler回到创建本对象的线程，
 * 再交给请求时传入的listener，所以必须在有Looper的线程中创建。
 */
public abstract class AbsOpenAPI {
	public static final String API_SERVER = System.getProperty("calnoto.server", "https://") + "api.weibo.com/2";
	public static final String HTTPMETHOD_POST = "POST";
	public static final String HTTPMETHOD_GET = "GET";

	protected String accessToken;
	private RequestListener requestListener;
	/**
	 * Created as the instance is built, so it is made on the constructing thread.
	 */
	private Handler handler = new ApiResultHandler(this);

	public AbsOpenAPI(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Adds the access token to params and starts the request. Only one request's listener is
	 * kept, so a second call before the first answers takes over its result.
	 */
	public void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
		// The caller's params object is changed in place.
		params.add("access_token", accessToken);
		requestListener = listener;
		// Each call starts a new thread, and nothing limits how many run at once.
		new OpenUrlThread(url, httpMethod, params, new ApiRequestListener(this)).start();
	}

	public static Handler getHandler(AbsOpenAPI api) {
		return api.handler;
	}

	public static RequestListener getRequestListener(AbsOpenAPI api) {
		return api.requestListener;
	}
}
