// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent). No network, no QQ app: login signs in
// at once as an identity made for this device (open id and token made once per process, 90 days),
// shares, invites and graph requests report success ({"ret":0}); the user-info requests also give
// the nickname of the identity signed in ("QQ用户" and its open id's last six). Listeners run on the
// main looper.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static final String OPEN_ID = id(), TOKEN = id();
	private static final long EXPIRES_IN = 7776000;
	private static Tencent instance;

	private String openId, accessToken;
	private long expireTime;

	private static String id() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}

	public static synchronized Tencent createInstance(String appId, Context context) {
		if (instance == null) {
			instance = new Tencent();
		}
		return instance;
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		setOpenId(OPEN_ID);
		setAccessToken(TOKEN, EXPIRES_IN + "");
		JSONObject values = ok();
		try {
			values.put("openid", OPEN_ID).put("access_token", TOKEN).put("expires_in", EXPIRES_IN);
		} catch (JSONException e) {
		}
		complete(listener, values);
		return 0;
	}

	public void logout(Context context) {
		openId = accessToken = null;
		expireTime = 0;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expireTime;
	}

	public boolean ready(Context context) {
		return isSessionValid() && openId != null;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}

	/** expiresIn: seconds from now, as the SDK reads it. */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		try {
			expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		} catch (NumberFormatException e) {
			expireTime = 0;
		}
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, ok());
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, ok());
	}

	public int invite(Activity activity, Bundle params, IUiListener listener) {
		complete(listener, ok());
		return 0;
	}

	public void requestAsync(String graphPath, Bundle params, String httpMethod, final IRequestListener listener, final Object state) {
		final JSONObject values = ok();
		try {
			if (graphPath.startsWith("user/get_") && openId != null)
				values.put("nickname", "QQ用户" + openId.substring(openId.length() - 6));
		} catch (JSONException e) {
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(values, state);
			}
		});
	}

	private static JSONObject ok() {
		JSONObject o = new JSONObject();
		try {
			o.put("ret", 0);
		} catch (JSONException e) {
		}
		return o;
	}

	private static void complete(final IUiListener listener, final JSONObject values) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
