/*
 * Handles the live-details reply. The raw string is logged, parsed into the activity's live
 * details, and bound to the views only when parsing succeeds and no error info is present. A null
 * result shows a fixed long toast, an error info goes to its own dealError, and a JSON failure is
 * only logged; each of these paths returns before bindLiveDetails.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class NetLiveDetailsResponseListener
        implements Response.Listener
{
    final NetLiveDetailsAct activity;

    public NetLiveDetailsResponseListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onResponse(Object obj, Request request)
    {
        obj = (String)obj;
        LogUtil.i((new StringBuilder("getLiveDate ret:")).append(((String) (obj))).toString());
        try
        {
            // The parsed value is stored before it is checked, so on the null path the activity's
            // live details are left null.
            NetLiveDetailsAct.setLiveDetails(activity, ParserJson.parseNetLiveDetails(((String) (obj))));
            if(NetLiveDetailsAct.getLiveDetails(activity) == null)
            {
                Toast.makeText(activity, "\u83B7\u53D6\u76F4\u64AD\u6570\u636E\u9519\u8BEF\uFF01", Toast.LENGTH_LONG).show();
                return;
            }
            if(NetLiveDetailsAct.getLiveDetails(activity).getErrorInfo() != null)
            {
                NetLiveDetailsAct.getLiveDetails(activity).getErrorInfo().dealError(activity.getBaseContext());
                return;
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
            LogUtil.e((new StringBuilder("parseNetLiveDetails error:")).append(jsonexception.getMessage()).toString());
            return;
        }
        NetLiveDetailsAct.bindLiveDetails(activity);
    }
}
