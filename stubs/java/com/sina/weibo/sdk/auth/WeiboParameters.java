// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth.WeiboParameters): request
// parameters, a plain ordered map.
package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;

public class WeiboParameters {
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		params.put(key, value);
	}

	public String getValue(String key) {
		return params.get(key);
	}

	public int size() {
		return params.size();
	}

	public String getKey(int location) {
		return new java.util.ArrayList<String>(params.keySet()).get(location);
	}

	public String getValue(int location) {
		return params.get(getKey(location));
	}
}
