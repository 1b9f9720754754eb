/*
 * Volley error callback for the live-details request. It prints the stack trace and logs the error
 * message under a getLiveDate prefix, and changes no UI, so the screen keeps whatever it showed
 * before the request failed.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveDetailsErrorListener
        implements Response.ErrorListener
{
    final NetLiveDetailsAct activity;

    public NetLiveDetailsErrorListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onErrorResponse(VolleyError volleyerror, Request request)
    {
        volleyerror.printStackTrace();
        LogUtil.e((new StringBuilder("getLiveDate error:")).append(volleyerror.getMessage()).toString());
    }
}
