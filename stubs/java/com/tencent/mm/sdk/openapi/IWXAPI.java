// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI), made by WXAPIFactory. It
// answers that WeChat is installed and supports the API; sendReq keeps the request in
// WXAPIFactory.lastReq and returns true. Only a sign-in is answered, to WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	/** Hands an answer that WeChat sent in the intent to the handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
