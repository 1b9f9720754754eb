/*
 * Volley error callback for the pay commit request: dismisses the activity's progress dialog and
 * logs the error.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyLiveOrderPayActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class PayCommitErrorListener implements ErrorListener {
  final MyLiveOrderPayActivity activity;

  public PayCommitErrorListener(MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(VolleyError error, Request request) {
    // The dialog is closed first so it does not stay on screen after a failed request; the user
    // gets no message.
    MyLiveOrderPayActivity.getProgressDialog(this.activity).dismiss();
    LogUtil.e("pay/commit error:" + error);
  }
}
