/*
 * Volley success listener bound to the pay activity whose callback ignores the response and
 * changes no activity state.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.MyLiveOrderPayActivity;

public final class EmptyPayResponseListener implements Listener {
  final MyLiveOrderPayActivity activity;

  public EmptyPayResponseListener(MyLiveOrderPayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response, Request request) {
  }
}
