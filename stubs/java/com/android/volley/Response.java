// Stand-in for the app's modified Volley (com.android.volley): parsed result or error, and the
// listener types (the modified listeners also receive the request; progress types for downloads).
package com.android.volley;

import java.io.ByteArrayOutputStream;

public class Response<T> {

	public interface Listener<T> {
		void onResponse(T response, Request<T> request);
	}

	public interface ErrorListener {
		void onErrorResponse(VolleyError error, Request<?> request);
	}

	/** Called on the worker thread with the bytes read so far and the content length (-1 if unknown). */
	public interface IntervalBytesListener {
		void onIntervalBytes(ByteArrayOutputStream bytes, long total, Request<?> request);
	}

	public interface updateProgress {
		void onUpdateProgress(int total, int progress);
	}

	public final T result;
	public final VolleyError error;

	private Response(T result, VolleyError error) {
		this.result = result;
		this.error = error;
	}

	public static <T> Response<T> success(T result) {
		return new Response<T>(result, null);
	}

	public static <T> Response<T> error(VolleyError error) {
		return new Response<T>(null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
