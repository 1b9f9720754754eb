// Stand-in for the Renren SDK (com.renn.rennsdk.RennClient). No network, no Renren app: login
// signs in at once as an identity made for this device (uid and token made once per process) and
// calls onLoginSuccess on the main looper; the session lasts until logout. The token is a random
// UUID's hex digits and the uid its top 31 bits, as the Renren route of stubs/server (OpenApi) reads them.
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class RennClient {
	public interface LoginListener {
		void onLoginSuccess();

		void onLoginCanceled();
	}

	private static final UUID ID = UUID.randomUUID();
	private static RennClient instance;

	private final RennService service = new RennService();
	private LoginListener loginListener;
	private AccessToken accessToken;
	private Long uid;

	public static synchronized RennClient getInstance(Context context) {
		if (instance == null) {
			instance = new RennClient();
		}
		return instance;
	}

	public void setLoginListener(LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	public void login(Activity activity) {
		accessToken = new AccessToken();
		accessToken.accessToken = ID.toString().replace("-", "");
		uid = ID.getMostSignificantBits() >>> 33;
		final LoginListener listener = loginListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onLoginSuccess();
				}
			});
		}
	}

	public boolean isLogin() {
		return accessToken != null;
	}

	public void logout() {
		accessToken = null;
		uid = null;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public Long getUid() {
		return uid;
	}

	public RennService getRennService() {
		return service;
	}
}
