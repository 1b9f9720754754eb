/*
 * Receives the broadcasts from WXPayEntryActivity after a WeChat payment. On success it reports
 * status 1 for the order and opens the order dialog, as the Alipay success path does. On failure
 * it shows a guidance toast.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calnoto.weibo.MyLiveOrderPayActivity;
import com.calnoto.weibo.wxapi.WXPayEntryActivity;

public final class WxPayResultReceiver extends BroadcastReceiver {
  final MyLiveOrderPayActivity activity;

  public WxPayResultReceiver(final MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    String action = intent.getAction();
    if (action.equals(WXPayEntryActivity.WXPAYENTRYACTIVITY_PAY_SUCCESS)) {
      MyLiveOrderPayActivity.submitPayReport(this.activity, MyLiveOrderPayActivity.getOrderNo(this.activity), "1");
      MyLiveOrderPayActivity.getOrderDialog(this.activity).show();
      return;
    }
    // Any other action is ignored, and a failure is not reported to the server.
    if (action.equals(WXPayEntryActivity.WXPAYENTRYACTIVITY_PAY_FAIL)) {
      Toast.makeText(this.activity, "微信支付异常无法完成支付,您可以稍后重试或者删除订单重新下单,如果依然无法完成支付您可以联系我们的客服", Toast.LENGTH_SHORT).show();
      return;
    }
  }
}
