/*
 * Entry point for the WeChat payment callback. The intent is handed to the shared IWXAPI, the
 * activity finishes at once, and a payment response becomes a success or fail broadcast.
 */
package com.calnoto.weibo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnoto.weibo.share.ShareOperate;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调页：把支付结果广播给支付页(WxPayResultReceiver)；用户取消时不广播
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String WXPAYENTRYACTIVITY_PAY_SUCCESS = "com.calnoto.weibo.wxapi.PAY_SUCCESS";
	public static final String WXPAYENTRYACTIVITY_PAY_FAIL = "com.calnoto.weibo.wxapi.PAY_FAIL";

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
		// Any code other than OK or user cancel, such as a general error, is broadcast as a
		// failure.
		if (resp instanceof PayResp && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
			sendBroadcast(new Intent(resp.errCode == BaseResp.ErrCode.ERR_OK ? WXPAYENTRYACTIVITY_PAY_SUCCESS
					: WXPAYENTRYACTIVITY_PAY_FAIL));
		}
	}
}
