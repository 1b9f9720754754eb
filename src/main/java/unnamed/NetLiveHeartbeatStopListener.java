/*
 * Reads the reply to the heartbeat-stop request by parsing its "result" field into a BooleanBean.
 * On a parse failure the bean is null, so the reply is dropped after the stack trace is printed.
 * An error info goes to dealError; when that returns false an access-token request is queued, and
 * a fixed short failure toast is shown in both cases. With no error info, a false result shows the
 * same toast and a true result does nothing.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class NetLiveHeartbeatStopListener
        implements Response.Listener
{
    final NetLiveDetailsAct activity;

    public NetLiveHeartbeatStopListener(NetLiveDetailsAct netlivedetailsact)
    {
        super();
        activity = netlivedetailsact;
    }

    public final void onResponse(Object obj, Request request)
    {
        obj = (String)obj;
        Object obj1;
        try
        {
            obj1 = ParserJson.parseBoolean(((String) (obj)), "result");
        }
        catch(JSONException jsonexception) 
        {
            jsonexception.printStackTrace();
            obj1 = null;
        }
        if(obj1 != null)
        {
            boolean flag;
            if(((BooleanBean) (obj1)).getErrorInfo() != null)
            {
                if(!((BooleanBean) (obj1)).getErrorInfo().dealError(activity))
                {
                    activity.addGetAccesstokenService(activity.getString(R.string.token_failed_comment));
                }
                Toast.makeText(activity, "\u7F51\u7EDC\u76F4\u64AD\u5FC3\u8DF3\u505C\u6B62\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;
            }
            // This branch is reached only when no error info is present, so the boolean is the
            // server's actual stop result.
            flag = ((BooleanBean) (obj1)).getBolean();
            if(!flag)
            {
                Toast.makeText(activity, "\u7F51\u7EDC\u76F4\u64AD\u5FC3\u8DF3\u505C\u6B62\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
