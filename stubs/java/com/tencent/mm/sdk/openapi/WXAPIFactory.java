// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). No network, no WeChat
// app: the IWXAPI it makes says WeChat is there, and each sendReq is kept in lastReq (true is
// returned) so the app or a test can route it, e.g. to WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	/** The last request sent through any IWXAPI (stand-in only). */
	public static volatile BaseReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean isWXAppSupportAPI() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				lastReq = req;
				return true;
			}

			// a sign-in or payment answer, in the SDK's own extras
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				String prepayId = intent == null ? null : intent.getStringExtra("_wxapi_payresp_prepayid");
				if (prepayId != null) {
					PayResp pay = new PayResp();
					pay.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
					pay.prepayId = prepayId;
					handler.onResp(pay);
					return true;
				}
				String code = intent == null ? null : intent.getStringExtra("_wxapi_sendauth_resp_token");
				if (code == null)
					return false;
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
				resp.code = code;
				resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
