/*
 * Parses a follower-group response from its "result" field and stores the list on the fragment. It
 * then either saves the list to the local database and calls clearGroupRequesting, or hands the
 * first element's error to dealError. The checks read the list back through the fragment, so the
 * setter must run first.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeCircleFollowerGroupListener implements Response.Listener
{
    public HomeCircleFollowerGroupListener(HomeCircleFragment fragment)
    {
        homeCircleFragment = fragment;
    }

    public final void onResponse(Object response, Request request)
    {
        JSONObject json = (JSONObject)response;
        // The list stays null if parsing throws, and then nothing below runs; the fragment keeps
        // its previous list.
        List list = null;
        try {
            list = ParserJson.parseArrayOfTMicroBlogFollowerGroupList(json.toString(), "result");
        }
        catch(JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        if(list != null) {
            HomeCircleFragment.setFollowerGroupList(homeCircleFragment,list);
            // An empty list counts as success and is still written to the database. An error is
            // looked for only on the first element.
            if(HomeCircleFragment.getFollowerGroupList(homeCircleFragment).isEmpty() || ((ArrayOfTMicroBlogFollowerGroup)HomeCircleFragment.getFollowerGroupList(homeCircleFragment).get(0)).getErrorInfo() == null)
            {
                DB.getInstance(homeCircleFragment).insertFollowerGroup(HomeCircleFragment.getFollowerGroupList(homeCircleFragment));
                HomeCircleFragment.clearGroupRequesting(homeCircleFragment);
            } else
            if(!((ArrayOfTMicroBlogFollowerGroup)HomeCircleFragment.getFollowerGroupList(homeCircleFragment).get(0)).getErrorInfo().dealError(homeCircleFragment))
                homeCircleFragment.addGetAccesstokenService(null);
        }
    }

    final HomeCircleFragment homeCircleFragment;
}
