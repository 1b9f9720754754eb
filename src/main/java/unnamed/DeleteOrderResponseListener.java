/*
 * Checks the order delete response and shows a failure toast unless the result field equals 1;
 * success shows nothing here.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyLiveOrderListActivity;

import org.json.JSONObject;

public final class DeleteOrderResponseListener implements Listener {
  final MyLiveOrderListActivity activity;

  public DeleteOrderResponseListener(final MyLiveOrderListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object response, final Request request) {
    final JSONObject object = (JSONObject) response;
    try {
      final int result = object.getInt("result");
      if (result != 1) {
        Toast.makeText(this.activity, "删除订单失败", Toast.LENGTH_SHORT).show();
      }

    } catch (final Exception e) {
      Toast.makeText(this.activity, "删除订单失败", Toast.LENGTH_SHORT).show();
    }

  }
}
