// Stand-in for the app's modified Volley (com.android.volley): JSON response request; sends the JSON
// body when given one, otherwise the form-encoded getParams() like any request.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;

public abstract class JsonRequest<T> extends Request<T> {
	private final Response.Listener<T> mListener;
	private final String mRequestBody;

	public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mRequestBody = requestBody;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			return Response.success(parse(StringRequest.asString(response)));
		} catch (JSONException e) {
			return Response.error(new VolleyError(e));
		}
	}

	abstract T parse(String json) throws JSONException;

	@Override
	protected void deliverResponse(T response) {
		if (mListener != null) mListener.onResponse(response, this);
	}

	@Override
	public String getBodyContentType() {
		// With no JSON body, the content type and body fall back to the form ones; public Volley's
		// JsonRequest still says application/json and sends no body.
		return mRequestBody == null ? super.getBodyContentType() : "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		if (mRequestBody == null) return super.getBody();
		try {
			return mRequestBody.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}
}
