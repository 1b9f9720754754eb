// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth.sso.SsoHandler). No network, no Weibo
// app: authorize signs in at once as an identity made for this device (uid and token made once per
// process, 90 days) and hands the SDK's bundle (uid, access_token, expires_in) to onComplete on
// the main looper; authorizeCallBack then has nothing left to do. The token is a random UUID's hex
// digits and the uid its top 31 bits, as the Sina routes of stubs/server (OpenApi) read them.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
	private static final UUID ID = UUID.randomUUID();

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
	}

	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		values.putString("uid", String.valueOf(ID.getMostSignificantBits() >>> 33));
		values.putString("access_token", ID.toString().replace("-", ""));
		values.putString("expires_in", "7776000");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
