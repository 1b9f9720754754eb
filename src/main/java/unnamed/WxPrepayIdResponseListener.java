/*
 * Takes the prepay id from the response's result field, stores it on the activity and starts the
 * WeChat payment with payByWx.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyLiveOrderPayActivity;

import org.json.JSONObject;

public final class WxPrepayIdResponseListener implements Listener {
  final MyLiveOrderPayActivity activity;

  public WxPrepayIdResponseListener(final MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object response, final Request request) {
    final JSONObject object = (JSONObject) response;
    try {
      MyLiveOrderPayActivity.setPrepayId(this.activity, object.getString("result"));
      this.activity.payByWx();
    } catch (final Exception e) {
      MyLiveOrderPayActivity.setPrepayId(this.activity, "");
    }

  }
}
