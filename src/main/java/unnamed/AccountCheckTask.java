/*
 * Asks the Alipay SDK whether an account exists and posts the boolean to the activity's handler,
 * which shows it in a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.calnoto.weibo.MyLiveOrderPayActivity;

public final class AccountCheckTask implements Runnable {
  final MyLiveOrderPayActivity activity;

  public AccountCheckTask(final MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    PayTask payTask = new PayTask(this.activity);
    boolean checkAccountIfExist = payTask.checkAccountIfExist();
    Message message = new Message();
    // What 2 selects the account-check case in PayResultHandler, not its pay-result case.
    message.what = 2;
    message.obj = Boolean.valueOf(checkAccountIfExist);
    Handler handler = MyLiveOrderPayActivity.getHandler(this.activity);
    handler.sendMessage(message);
  }
}
