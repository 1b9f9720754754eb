/*
 * Volley error callback for the prepay id request; it only logs, so no dialog closes and the user
 * sees no message.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyLiveOrderPayActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class PrepayIdErrorListener implements ErrorListener {
  final MyLiveOrderPayActivity activity;

  public PrepayIdErrorListener(final MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error, final Request request) {
    LogUtil.e("pay/get_weixin_prepay_id error:" + error);
  }
}
