/*
 * Parses the advert response and stores the list on the fragment. It then either reacts to an
 * error carried by the first element or saves the adverts to the local advert table and applies
 * them to the banner. The checks read the list back from the fragment after storing it.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.bean.HotRecommendAdvertBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class HotRecommendAdvertListener implements Response.Listener
{

    public HotRecommendAdvertListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void onResponse(Object response, Request request)
    {
        try {
            // On a JSONException the setter is never reached, so the checks below see whatever
            // list the fragment held before.
            HotRecommendFragment.setAdvertList(hotRecommendFragment,ParserJson.getHotRecommendAdverts(response.toString()));
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        if(HotRecommendFragment.getAdvertList(hotRecommendFragment) != null)
            if(!HotRecommendFragment.getAdvertList(hotRecommendFragment).isEmpty() && ((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(0)).getErrorInfo() != null && ((HotRecommendAdvertBean)HotRecommendFragment.getAdvertList(hotRecommendFragment).get(0)).getErrorInfo().dealError(hotRecommendFragment))
                 hotRecommendFragment.addGetAccesstokenService(hotRecommendFragment.getString(R.string.token_failed_obtain_blog_list));
            else if(HotRecommendFragment.getAdvertList(hotRecommendFragment).size() > 0)
            {
                // Saving comes before applying, and both receive the same list held by the
                // fragment. An empty list is neither saved nor applied, so the banner keeps its
                // old adverts.
                DB.getInstance(hotRecommendFragment).insertTableHotRecommendAdvert(HotRecommendFragment.getAdvertList(hotRecommendFragment));
                HotRecommendFragment.applyAdverts(hotRecommendFragment,HotRecommendFragment.getAdvertList(hotRecommendFragment));
            }
    }


    final HotRecommendFragment hotRecommendFragment;
}
