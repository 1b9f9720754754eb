/*
 * Volley success callback that reads the new-friends count from a JSON response and shows it on
 * the circle tab. The parsed total_number is stored on the fragment. Only when that count is above
 * zero does the icon switch to its highlighted drawable and the count badge appear with the number
 * as its text.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.utils.Json;

import org.json.JSONException;
import org.json.JSONObject;

public final class CircleFollowerCountListener implements Listener {
    final TabCircleFragment fragment;
    
    public CircleFollowerCountListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj, Request originRequest) {
        try {
            JSONObject object = new JSONObject(obj.toString());
            Json json = new Json(object);
            TabCircleFragment.setNewFriendsCount(fragment, json.getInt("total_number"));
            // A count of zero or less leaves the icon and badge as they were, since nothing here
            // hides them.
            if (TabCircleFragment.getNewFriendsCount(fragment) > 0) {
                TabCircleFragment.getNewFriendsIcon(fragment).setBackgroundDrawable(
                        fragment.getResources().getDrawable(R.drawable.hot_recommend_new_friend_select));
                TabCircleFragment.getNewFriendsCountText(fragment).setVisibility(View.VISIBLE);
                TabCircleFragment.getNewFriendsCountText(fragment).setText(TabCircleFragment.getNewFriendsCount(fragment) + "");
            }
        } catch (JSONException e) {
            // A response that is not valid JSON ends here after logging, and the count and views
            // are left untouched.
            e.printStackTrace();
        }
    }
}
