// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). No network, no WeChat
// app: the IWXAPI it makes says WeChat is there, and each sendReq is kept in lastReq (true is
// returned) so the app or a test can route it. A sign-in (SendAuth.Req) is answered as if the user
// agreed: WeChat opens the app's .wxapi.WXEntryActivity with a new code for an identity made for
// this device (a random UUID's hex digits, made once per process, and a count).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
	/** The last request sent through any IWXAPI (stand-in only). */
	public static volatile BaseReq lastReq;

	private static final UUID ID = UUID.randomUUID();
	private static int codes;

	public static IWXAPI createWXAPI(final Context context, String appId) {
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
				if (req instanceof SendAuth.Req) {
					Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
					answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					answer.putExtra("_wxapi_baseresp_errcode", 0);
					answer.putExtra("_wxapi_sendauth_resp_token", ID.toString().replace("-", "") + (++codes));
					answer.putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state);
					context.startActivity(answer);
				}
				return true;
			}

			// a sign-in or payment answer, in the SDK's own extras
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Picks the answer's kind by which extra is present and never calls onReq, while
				// the SDK switches on the intent's command type.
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
