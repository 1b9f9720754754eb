// Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelpay.PayResp): WeChat's answer to a
// payment, plain data, made by IWXAPI.handleIntent from the SDK's own extras.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;
}
