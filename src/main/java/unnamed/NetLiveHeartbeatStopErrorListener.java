/*
 * Volley error callback for the heartbeat-stop request that prints the stack trace and logs the
 * message. It uses the same NET_LIVE_HEART_URL prefix as the heartbeat error listener, so log
 * lines from the two failures look the same.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveHeartbeatStopErrorListener
        implements Response.ErrorListener
{
    final NetLiveDetailsAct activity;

    public NetLiveHeartbeatStopErrorListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onErrorResponse(VolleyError volleyerror, Request request)
    {
        volleyerror.printStackTrace();
        LogUtil.e((new StringBuilder("NET_LIVE_HEART_URL error:")).append(volleyerror.getMessage()).toString());
    }
}
