/*
 * Reads the "total_number" count from a JSON response and stores it on the home circle fragment.
 * When the count is positive, it switches the new-friends icon to its highlighted drawable and
 * shows the count as text.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeCircleTotalNumberListener implements Response.Listener
{
    public HomeCircleTotalNumberListener(HomeCircleFragment fragment)
    {
        homeCircleFragment = fragment;
    }

    public final void onResponse(Object response, Request request)
    {
        JSONObject json = null;
        try {
            // The response is re-parsed from its string form. A JSONException here is only
            // printed, and the stored count is left unchanged.
            json = new JSONObject(response.toString());
            Json json_json = new Json(json);
            HomeCircleFragment.setNewFriendsCount(homeCircleFragment,json_json.getInt("total_number"));
            // A count of zero or less neither hides the badge nor resets the icon, so the views
            // keep their earlier state.
            if(HomeCircleFragment.getNewFriendsCount(homeCircleFragment) > 0)
            {
                HomeCircleFragment.getNewFriendsIcon(homeCircleFragment).setBackgroundDrawable(homeCircleFragment.getResources().getDrawable(R.drawable.hot_recommend_new_friend_select));
                HomeCircleFragment.getNewFriendsCountView(homeCircleFragment).setVisibility(View.VISIBLE);
                // The count is converted to a string before display, so 7 shows as "7".
                HomeCircleFragment.getNewFriendsCountView(homeCircleFragment).setText((new StringBuilder()).append(HomeCircleFragment.getNewFriendsCount(homeCircleFragment)).toString());
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    final HomeCircleFragment homeCircleFragment;
}
