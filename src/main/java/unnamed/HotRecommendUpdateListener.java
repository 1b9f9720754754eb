/*
 * Handles a client-update response. An update bean is parsed from the "result" field, and
 * unhandled bean errors lead to a token request. When UIUtils reports that a newer version is
 * needed, the fragment's UIUtils instance shows the update prompt.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class HotRecommendUpdateListener
    implements Response.Listener
{

    public HotRecommendUpdateListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    /**
     * Only a JSONException is caught here; other exceptions from parsing propagate. A token error
     * (dealError false) requests a new access token, and the update check still follows.
     */
    public final void onResponse(Object response, Request request)
    {
        // A response that is not a JSONObject fails this cast before the null check is reached.
        final JSONObject json = (JSONObject)response;
        if(json != null)
        {
        	UpdateClientBean updatebean = null;
        	try {
        		updatebean = ParserJson.parseClientUpdate(json.toString(), "result");
        		
        	} catch (JSONException e) {
        		e.printStackTrace();
        	}
            // A null bean, after a parse error, ends the call with no token request and no update
            // prompt.
            if(updatebean == null)
                return;
            if(updatebean.getErrorInfo() != null && !updatebean.getErrorInfo().dealError(hotRecommendFragment))
                 hotRecommendFragment.addGetAccesstokenService(null);
            // needUpdateNewVersion is called statically, while the prompt goes through the
            // fragment's own UIUtils instance.
            boolean flag = UIUtils.needUpdateNewVersion(updatebean);
            if(flag) {
            	HotRecommendFragment.getUiUtils(hotRecommendFragment).updateVersion(updatebean);
            }
        } 
    }
    
    final HotRecommendFragment hotRecommendFragment;
}
