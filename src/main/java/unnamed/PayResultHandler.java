/*
 * Receives the Alipay results posted by AlipayPayTask (what 1) and AccountCheckTask (what 2) on
 * the handler's thread. For a payment it reads the status code, reports it to the server through
 * submitPayReport as 1, 2 or 3, and tells the user.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnoto.weibo.MyLiveOrderPayActivity;
import com.calnoto.weibo.alipay.PayResult;

public final class PayResultHandler extends Handler {
  final MyLiveOrderPayActivity activity;

  public PayResultHandler(final MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message msg) {
    switch(msg.what) {
      case 1:
        PayResult payResult = new PayResult((String) msg.obj);
        // The returned value is discarded; only the status code decides the outcome.
        payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        // Status 9000 reports 1 and opens the order dialog, 8000 reports 2 with a still-confirming
        // toast, and any other status, null included, reports 3 as failed.
        if(TextUtils.equals(resultStatus, "9000")) {
          MyLiveOrderPayActivity.submitPayReport(this.activity, MyLiveOrderPayActivity.getOrderNo(this.activity), "1");
          Toast.makeText(this.activity, "支付成功", Toast.LENGTH_SHORT).show();
          MyLiveOrderPayActivity.getOrderDialog(this.activity).show();
        } else if(TextUtils.equals(resultStatus, "8000")) {
          Toast.makeText(this.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
          MyLiveOrderPayActivity.submitPayReport(this.activity, MyLiveOrderPayActivity.getOrderNo(this.activity), "2");
        } else {
          Toast.makeText(this.activity, "支付失败", Toast.LENGTH_SHORT).show();
          MyLiveOrderPayActivity.submitPayReport(this.activity, MyLiveOrderPayActivity.getOrderNo(this.activity), "3");
        }
        break;
      case 2:
        Toast.makeText(this.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
        break;
      default:
    }
  }
}
