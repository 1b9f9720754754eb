// Stand-in for the app's modified Volley (com.android.volley): runs requests with HttpURLConnection on
// a fixed pool of 4 worker threads and delivers results on the main looper. Successful responses of
// requests that should be cached are kept on disk by cache key; a request flagged without network gets
// the cached bytes when there are some. stop() holds new requests until start().
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

public class RequestQueue {
	private static final int TIMEOUT_MS = 15000;

	private final File mCacheDir;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService mPool = Executors.newFixedThreadPool(4, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "Volley");
			t.setDaemon(true);
			return t;
		}
	});
	private final Set<Request<?>> mCurrent = new HashSet<Request<?>>();
	private final List<Request<?>> mWaiting = new ArrayList<Request<?>>();
	private boolean mStopped = true;

	public RequestQueue(File cacheDir) {
		mCacheDir = cacheDir;
	}

	public synchronized void start() {
		mStopped = false;
		for (Request<?> r : mWaiting) perform(r);
		mWaiting.clear();
	}

	public synchronized void stop() {
		mStopped = true;
	}

	public synchronized boolean isStoped() {
		return mStopped;
	}

	public synchronized <T> Request<T> add(Request<T> request) {
		if (mStopped) {
			mCurrent.add(request);
			mWaiting.add(request);
		} else perform(request);
		return request;
	}

	/** Runs the request now, even while the queue is stopped. */
	public <T> void perform(final Request<T> request) {
		synchronized (this) {
			mCurrent.add(request);
		}
		mPool.execute(new Runnable() {
			public void run() {
				final Response<T> response = request.isCanceled() ? null : RequestQueue.this.run(request);
				mMainHandler.post(new Runnable() {
					public void run() {
						synchronized (RequestQueue.this) {
							mCurrent.remove(request);
						}
						if (response == null || request.isCanceled()) return;
						if (response.isSuccess()) request.deliverResponse(response.result);
						else request.deliverError(response.error);
					}
				});
			}
		});
	}

	/** Runs the request on the calling thread; the parsed result, or null on error. */
	public Object execute(Request<?> request) {
		return run(request).result;
	}

	public synchronized void cancelAll(Object tag) {
		for (Request<?> r : mCurrent) {
			// A null tag cancels nothing here, while Volley's cancelAll throws
			// IllegalArgumentException for it.
			if (tag != null && r.getTag() == tag) r.cancel();
		}
	}

	/** Cached response body stored under this cache key, or null. */
	public synchronized byte[] getCacheValue(String key) {
		File f = cacheFile(key);
		if (f == null || !f.isFile()) return null;
		try {
			return readAll(new FileInputStream(f));
		} catch (IOException e) {
			return null;
		}
	}

	private synchronized void putCacheValue(String key, byte[] data) {
		File f = cacheFile(key);
		if (f == null) return;
		try {
			mCacheDir.mkdirs();
			OutputStream out = new FileOutputStream(f);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			f.delete();
		}
	}

	private File cacheFile(String key) {
		if (mCacheDir == null || key == null) return null;
		return new File(mCacheDir, Integer.toHexString(key.hashCode()) + "-" + key.length());
	}

	private <T> Response<T> run(Request<T> request) {
		try {
			Response<T> r = request.parseNetworkResponse(fetch(request));
			return r != null ? r : Response.<T>error(new VolleyError("no result"));
		} catch (VolleyError e) {
			return Response.error(e);
		} catch (RuntimeException e) {
			return Response.error(new VolleyError(e));
		}
	}

	private NetworkResponse fetch(Request<?> request) throws VolleyError {
		Map<String, String> headers = new HashMap<String, String>();
		try {
			if (request.isLocal()) {
				return new NetworkResponse(200, readAll(new FileInputStream(request.getUrl())), headers);
			}
			String key = request.getCacheKey();
			if (request.shouldCache() && !request.hasNetWork()) {
				byte[] cached = getCacheValue(key);
				if (cached != null) return new NetworkResponse(200, cached, headers);
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			try {
				conn.setConnectTimeout(TIMEOUT_MS);
				conn.setReadTimeout(TIMEOUT_MS);
				conn.setUseCaches(false);
				boolean post = request.getMethod() == Request.Method.POST;
				conn.setRequestMethod(post ? "POST" : "GET");
				// headers first: a subclass may build part of its body while computing them
				Map<String, String> extra = request.getHeaders();
				if (extra != null) {
					for (Map.Entry<String, String> e : extra.entrySet()) {
						// the real length is set from the body below
						if (!"Content-Length".equalsIgnoreCase(e.getKey())) conn.setRequestProperty(e.getKey(), e.getValue());
					}
				}
				byte[] body = post ? request.getBody() : null;
				if (body != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", request.getBodyContentType());
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
				}
				int status = conn.getResponseCode();
				if (status == -1) throw new IOException("no HTTP status");
				for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
					if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey(), e.getValue().get(0));
				}
				InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
				byte[] data = new byte[0];
				if (in != null) {
					if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) in = new GZIPInputStream(in);
					data = status >= 400 ? readAll(in) : request.readBody(in, conn.getContentLength());
				}
				NetworkResponse response = new NetworkResponse(status, data, headers);
				if (status >= 400) throw new VolleyError(response);
				if (request.shouldCache() && status < 300) putCacheValue(key, data);
				return response;
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new VolleyError(e);
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
