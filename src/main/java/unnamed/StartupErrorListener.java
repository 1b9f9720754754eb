/*
 * Logs an error line when the startup request fails; the error object and request are not used,
 * and StartActivity is not changed.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.StartActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class StartupErrorListener
  implements Response.ErrorListener
{
  final StartActivity activity;

  public StartupErrorListener(StartActivity paramStartActivity)
  {
    this.activity = paramStartActivity;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    LogUtil.e("requestString startup error");
  }
}
