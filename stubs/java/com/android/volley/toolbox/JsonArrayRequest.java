// Stand-in for the app's modified Volley (com.android.volley): request answered with a JSONArray
// (a GET, or any method with the 5-argument form).
package com.android.volley.toolbox;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {

	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		this(Method.GET, url, null, listener, errorListener);
	}

	public JsonArrayRequest(int method, String url, JSONArray jsonRequest, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
	}

	@Override
	JSONArray parse(String json) throws JSONException {
		return new JSONArray(json);
	}
}
