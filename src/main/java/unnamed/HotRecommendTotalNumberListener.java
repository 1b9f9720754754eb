/*
 * Reads "total_number" from a JSON response and stores it on the hot-recommend fragment. A
 * positive count switches the new-friends icon to its selected drawable and makes the count text
 * visible.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HotRecommendFragment;
import com.calnoto.weibo.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

public final class HotRecommendTotalNumberListener implements Response.Listener
{
    public HotRecommendTotalNumberListener(HotRecommendFragment fragment)
    {
        hotRecommendFragment = fragment;
    }

    
    public final void onResponse(Object response, Request request)
    {
        JSONObject json = null;
        try {
            // Parsing the response's string form can throw a JSONException. It is only printed,
            // and the count setter is then skipped.
            json = new JSONObject(response.toString());
            Json json_json = new Json(json);
            HotRecommendFragment.setNewFriendsCount(hotRecommendFragment, json_json.getInt("total_number"));
            // A count of zero or less changes no view, so an earlier badge stays as it was.
            if(HotRecommendFragment.getNewFriendsCount(hotRecommendFragment) > 0)
            {
                HotRecommendFragment.getNewFriendsIcon(hotRecommendFragment).setBackgroundDrawable(hotRecommendFragment.getResources().getDrawable(R.drawable.hot_recommend_new_friend_select));
                HotRecommendFragment.getNewFriendsCountView(hotRecommendFragment).setVisibility(View.VISIBLE);
                // The int is turned into text first, so a count of 12 displays as "12".
                HotRecommendFragment.getNewFriendsCountView(hotRecommendFragment).setText((new StringBuilder()).append(HotRecommendFragment.getNewFriendsCount(hotRecommendFragment)).toString());
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }


    final HotRecommendFragment hotRecommendFragment;
}
