/*
 * Volley error callback for the order delete request: logs the error and tells the user the
 * deletion failed.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyLiveOrderListActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class DeleteOrderErrorListener implements ErrorListener {
  final MyLiveOrderListActivity activity;

  public DeleteOrderErrorListener(final MyLiveOrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onErrorResponse(final VolleyError error, final Request request) {
    LogUtil.e("pay/get_weixin_prepay_id error:" + error);
    // Nothing is retried and no state changes; the user only sees a short toast.
    Toast.makeText(this.activity, "删除订单失败", Toast.LENGTH_SHORT).show();

  }
}
