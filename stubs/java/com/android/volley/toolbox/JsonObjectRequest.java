// Stand-in for the app's modified Volley (com.android.volley): request answered with a JSONObject.
package com.android.volley.toolbox;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonRequest<JSONObject> {

	public JsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
	}

	@Override
	JSONObject parse(String json) throws JSONException {
		return new JSONObject(json);
	}
}
