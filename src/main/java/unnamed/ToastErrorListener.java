/*
 * Error listener that logs the error and shows a short toast with a fixed message through the
 * application instance, whatever request failed.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.calnoto.weibo.CalnotoApp;

public final class ToastErrorListener
  implements Response.ErrorListener
{
  public final void onErrorResponse(VolleyError paramVolleyError, Request paramRequest)
  {
    VolleyLog.e(paramVolleyError, new Object[] { "comm error" });
    Toast.makeText(CalnotoApp.getInstance(), "请求失败，请稍后再试", Toast.LENGTH_SHORT).show();
  }
}
