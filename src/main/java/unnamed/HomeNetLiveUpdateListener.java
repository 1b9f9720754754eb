package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HomeNetLiveAct;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;

import org.json.JSONObject;

public final class HomeNetLiveUpdateListener
    implements Response.Listener
{

    public HomeNetLiveUpdateListener(HomeNetLiveAct hNact)
    {
    	homeNetLiveAct = hNact;
    }

    
    /**
     * Any exception during parsing leaves the bean null and ends the call. A token error (dealError
     * false) starts an access-token request. The version check still runs after an error.
     */
    public final void onResponse(Object response, Request request)
    {
        final JSONObject json = (JSONObject)response;
        if(json != null)
        {
        	UpdateClientBean updatebean = null;
        	try {
        		updatebean = ParserJson.parseClientUpdate(json.toString(), "result");
        		
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
            if(updatebean == null)
                return;
            if(updatebean.getErrorInfo() != null && !updatebean.getErrorInfo().dealError(homeNetLiveAct))
                 homeNetLiveAct.addGetAccesstokenService(null);
            HomeNetLiveAct.getUiUtils(homeNetLiveAct);
            boolean flag = UIUtils.needUpdateNewVersion(updatebean);
            if(flag) {
            	HomeNetLiveAct.getUiUtils(homeNetLiveAct).updateVersion(updatebean);
            }
        } 
    }
    
    final HomeNetLiveAct homeNetLiveAct;
}
