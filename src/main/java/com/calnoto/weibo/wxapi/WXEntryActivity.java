/*
 * Entry point for the WeChat login callback. The incoming intent is handed to the shared IWXAPI
 * from ShareOperate, which calls back onReq or onResp. The activity has no layout and closes at
 * once.
 */
package com.calnoto.weibo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnoto.weibo.share.ShareOperate;
import com.calnoto.weibo.share.TencentSDK;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页: 登录授权成功时广播授权码(extra "code")，由登录页或绑定管理页换取 access_token
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String WXENTRYACTIVITY_TOKEN_SUCCESS = "com.calnoto.weibo.wxapi.TOKEN_SUCCESS";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareOperate.getIWXAPI(this).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only a successful authorization whose state matches the login request is passed on.
		// Failed, cancelled or unmatched responses are dropped.
		if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
				&& TencentSDK.REQ_LOGINWEIXIN_STATE.equals(((SendAuth.Resp) resp).state)) {
			Intent intent = new Intent(WXENTRYACTIVITY_TOKEN_SUCCESS);
			// Limits the broadcast to receivers in this app's package.
			intent.setPackage(getPackageName());
			intent.putExtra("code", ((SendAuth.Resp) resp).code);
			sendBroadcast(intent);
		}
	}
}
