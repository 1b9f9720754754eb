/*
 * Error callback for a comment post on the live details screen and the counterpart of
 * NetLiveDetailsCommentResponseListener. Both leave the send button enabled, and this one ignores
 * what the VolleyError contains.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NetLiveDetailsAct;

public final class NetLiveDetailsCommentErrorListener
        implements Response.ErrorListener
{
    final NetLiveDetailsAct activity;

    public NetLiveDetailsCommentErrorListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onErrorResponse(VolleyError volleyerror, Request request)
    {
        // Re-enables send so the user can retry after a failed post, then shows a toast.
        NetLiveDetailsAct.getSendButton(activity).setEnabled(true);
        activity.showToast(activity.getString(R.string.send_failed));
    }
}
