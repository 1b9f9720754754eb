/*
 * Volley error callback for the heartbeat request. It prints the stack trace and logs the message
 * with a NET_LIVE_HEART_URL prefix, shows nothing to the user and does not schedule another
 * heartbeat.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveHeartbeatErrorListener
        implements Response.ErrorListener
{
    final NetLiveDetailsAct activity;

    public NetLiveHeartbeatErrorListener(NetLiveDetailsAct netlivedetailsact)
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
