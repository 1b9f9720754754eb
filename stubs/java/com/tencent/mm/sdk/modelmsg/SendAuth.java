// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendAuth): a sign-in request and its
// answer (the authorization code), plain data.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {
	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public String code;
		public String state;
	}
}
