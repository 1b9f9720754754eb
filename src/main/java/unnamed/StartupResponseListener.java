/*
 * Logs the startup request's response body at error level; nothing else is done with it.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.StartActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class StartupResponseListener
  implements Response.Listener
{
  final StartActivity activity;

  public StartupResponseListener(StartActivity paramStartActivity)
  {
    this.activity = paramStartActivity;
  }

  @Override
  public final void onResponse(Object paramObject, Request paramRequest)
  {
    // The cast assumes a String response, and any other type throws ClassCastException.
    LogUtil.e("requestString startup: " + (String)paramObject);
  }
}
