// Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk.auth.WeiboAuth): the app's key, redirect
// and scope, handed to SsoHandler; nothing is sent anywhere.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
	}
}
