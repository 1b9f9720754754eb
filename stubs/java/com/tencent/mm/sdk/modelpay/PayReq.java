// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelpay.PayReq): a payment request to WeChat,
// plain data; the stand-in's sendReq only keeps it (WXAPIFactory.lastReq), so nothing is paid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
