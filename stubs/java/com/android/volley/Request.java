// Stand-in for the app's modified Volley (com.android.volley): base request with url, params, body,
// cache key, tag, cancel flag and the modified hasNetWork flag.
package com.android.volley;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class Request<T> {

	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private final int mMethod;
	private final String mUrl;
	private final Response.ErrorListener mErrorListener;
	private Object mTag;
	private volatile boolean mCanceled;
	private boolean mShouldCache = true;
	private boolean mHasNetWork = true;
	/** Memo for subclasses that build their cache key once. */
	protected String mCacheUrlKey;

	public Request(int method, String url, Response.ErrorListener listener) {
		mMethod = method;
		mUrl = url;
		mErrorListener = listener;
	}

	public int getMethod() {
		return mMethod;
	}

	public String getUrl() {
		return mUrl;
	}

	public String getCacheKey() {
		return mUrl;
	}

	public Request<?> setTag(Object tag) {
		mTag = tag;
		return this;
	}

	public Object getTag() {
		return mTag;
	}

	public void cancel() {
		mCanceled = true;
	}

	public boolean isCanceled() {
		return mCanceled;
	}

	public final Request<?> setShouldCache(boolean shouldCache) {
		mShouldCache = shouldCache;
		return this;
	}

	public final boolean shouldCache() {
		return mShouldCache;
	}

	/** Without network a cached response (if any) is delivered instead of going online. */
	public void setHasNetWork(boolean hasNetWork) {
		mHasNetWork = hasNetWork;
	}

	public boolean hasNetWork() {
		return mHasNetWork;
	}

	public Map<String, String> getHeaders() {
		// Returns null where Volley returns an empty map; fetch checks for it.
		return null;
	}

	protected Map<String, String> getParams() {
		return null;
	}

	protected String getParamsEncoding() {
		return "UTF-8";
	}

	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	/** Form-encoded getParams(), or null when there are none. */
	public byte[] getBody() {
		Map<String, String> params = getParams();
		if (params == null || params.isEmpty()) return null;
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getKey() == null || e.getValue() == null) continue;
				if (sb.length() > 0) sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), getParamsEncoding())).append('=')
						.append(URLEncoder.encode(e.getValue(), getParamsEncoding()));
			}
			return sb.toString().getBytes(getParamsEncoding());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), e);
		}
	}

	/** True when the url is a local file path (read from disk, never sent). */
	protected boolean isLocal() {
		return false;
	}

	/** Reads a successful response body; runs on a worker thread. */
	protected byte[] readBody(InputStream in, int contentLength) throws IOException {
		return RequestQueue.readAll(in);
	}

	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		if (mErrorListener != null) mErrorListener.onErrorResponse(error, this);
	}
}
