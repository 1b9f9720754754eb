/*
 * Runs an Alipay payment for the given order string and posts the raw result string to the
 * activity's handler for parsing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.calnoto.weibo.MyLiveOrderPayActivity;

public final class AlipayPayTask implements Runnable {
  final MyLiveOrderPayActivity activity;
  final String payInfo;

  public AlipayPayTask(final MyLiveOrderPayActivity activity, String payInfo) {
    this.activity = activity;
    this.payInfo = payInfo;
  }

  @Override
  public final void run() {
    PayTask payTask = new PayTask(this.activity);
    String result = payTask.pay(this.payInfo);
    Message message = new Message();
    // What 1 routes the string to PayResultHandler, which parses the status and reports the
    // outcome.
    message.what = 1;
    message.obj = result;
    Handler handler = MyLiveOrderPayActivity.getHandler(this.activity);
    handler.sendMessage(message);
  }
}
