/*
 * Success callback for a comment post. It logs the raw reply, enables the send button and passes
 * the string to NetLiveDetailsAct.handleCommentResult, which decides what the reply means. Nothing
 * is parsed here.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.utils.LogUtil;

public final class NetLiveDetailsCommentResponseListener
        implements Response.Listener
{
    final NetLiveDetailsAct activity;

    public NetLiveDetailsCommentResponseListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onResponse(Object obj, Request request)
    {
        // The cast expects a String reply. Any other type throws ClassCastException before the
        // send button is enabled again.
        obj = (String)obj;
        LogUtil.i((new StringBuilder("sendCommenNetLiveRequest_response : ")).append(((String) (obj))).toString());
        // The send button is re-enabled before the result is handled, matching the error listener,
        // so it is usable again whatever the outcome.
        NetLiveDetailsAct.getSendButton(activity).setEnabled(true);
        NetLiveDetailsAct.handleCommentResult(activity, ((String) (obj)));
    }
}
