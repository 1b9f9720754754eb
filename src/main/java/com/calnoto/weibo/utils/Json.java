/*
 * Wraps an org.json JSONObject and reads typed values by key, returning a caller default instead
 * of throwing. Each getter checks has(key) first, so a missing key returns the default silently,
 * while a value that is present but cannot be converted prints a stack trace and then returns the
 * default. Nested objects come back wrapped in a new Json, or as null.
 */
package com.calnoto.weibo.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Json {

	/**
	 * Must not be null, because every getter calls a method on it.
	 */
	JSONObject json;

	public Json(JSONObject json) {
		this.json = json;
	}

	public long getLong(String key) {
		return getLong(key, 0);
	}

	public long getLong(String key, long longdef) {
		if (json.has(key)) {
			try {
				// Numeric strings are converted, e.g. "42" gives 42; a value like "abc" throws and
				// falls back to longdef.
				longdef = json.getLong(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return longdef;
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int intdef) {
		if (json.has(key)) {
			try {
				// Doubles are truncated, e.g. 3.7 gives 3.
				intdef = json.getInt(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return intdef;
	}

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String strdef) {
		// The only getter that checks the key for null; a null key returns strdef.
		if (null != key && json.has(key)) {
			try {
				// Non-string values are converted to text, e.g. 12 gives "12".
				strdef = json.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return strdef;
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean booldef) {
		if (json.has(key)) {
			try {
				// Accepts a boolean or the strings "true" and "false" in any letter case.
				booldef = json.getBoolean(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return booldef;
	}

	public double getDouble(String key) {
		return getDouble(key, 0.0);
	}

	public double getDouble(String key, double doubledef) {
		if (json.has(key)) {
			try {
				doubledef = json.getDouble(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return doubledef;
	}

	public Json getJsonByJSONObject(String key) {
		JSONObject object = getJsonObject(key);

		// Null when the key is absent or its value is not an object.
		return object != null ? new Json(object) : null;
	}

	public Json getJsonByOptJSONObject(String key) {
		// Unlike getJsonByJSONObject, a wrong type gives null without printing a stack trace.
		JSONObject object = json.optJSONObject(key);

		return object != null ? new Json(object) : null;
	}
	
	private JSONObject getJsonObject(String key) {
		JSONObject object = null;
		if (json.has(key)) {
			try {
				object = json.getJSONObject(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return object;
	}
	
	public JSONArray getJSONArray(String key) {
		JSONArray object = null;
		if (json.has(key)) {
			try {
				object = json.getJSONArray(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return object;
	}
	
	public JSONArray optJSONArray(String key) {
		// Null for an absent key or a non-array value, with nothing printed.
		return json.optJSONArray(key);
	}

}
