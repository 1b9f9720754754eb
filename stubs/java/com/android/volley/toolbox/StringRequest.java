// Stand-in for the app's modified Volley (com.android.volley): request whose body is decoded as a
// String (charset from Content-Type, UTF-8 when none is given).
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request<String> {
	private final Response.Listener<String> mListener;

	public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return Response.success(asString(response));
	}

	@Override
	protected void deliverResponse(String response) {
		if (mListener != null) mListener.onResponse(response, this);
	}

	static String asString(NetworkResponse response) {
		// With no charset given this decodes as UTF-8, unlike Volley's StringRequest, which falls
		// back to ISO-8859-1.
		String charset = "UTF-8";
		String type = response.headers.get("Content-Type");
		if (type != null) {
			for (String part : type.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equalsIgnoreCase("charset")) charset = kv[1].trim();
			}
		}
		try {
			return new String(response.data, charset);
		} catch (UnsupportedEncodingException e) {
			return new String(response.data);
		}
	}
}
