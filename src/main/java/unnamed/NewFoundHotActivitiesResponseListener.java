/*
 * Handles the hot activities reply for NewFoundFragment. It parses the reply into the fragment's
 * user list. An error carried by the first item can trigger a token refresh. Otherwise the refresh
 * spinner stops and a new HotActivitiesRecommentAdapter is bound over the list. The list lives in
 * the fragment, so it persists between replies and is read through getUserList at each step.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewFoundFragment;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.HotActivitiesRecommentAdapter;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class NewFoundHotActivitiesResponseListener  implements Response.Listener<String> {
    final NewFoundFragment fragment;

    public NewFoundHotActivitiesResponseListener(final NewFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response, Request request) {
        String jsonObject = response;
        try {
            // On a JSONException the user list keeps its previous value.
            NewFoundFragment.setUserList(fragment, ParserJson.parseHotActivities(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (NewFoundFragment.getUserList(fragment) != null) {
            // Only the first item is checked for error info. If dealError returns false, the code
            // falls through and shows the list, including that item.
            if (!NewFoundFragment.getUserList(fragment).isEmpty() && (NewFoundFragment.getUserList(fragment).get(0).getErrorInfo() != null)) {
                // When the error is handled by requesting a new access token, this returns early
                // and leaves the spinner running.
                if (NewFoundFragment.getUserList(fragment).get(0).getErrorInfo().dealError(fragment)) {
                    // The token request is labelled with the hot activity string resource.
                    fragment.addGetAccesstokenService(fragment.getString(R.string.hot_activity));
                    return;
                }
            }
            // A null list skips this whole block, so the spinner stays on.
            NewFoundFragment.getRefreshLayout(fragment).setRefreshing(false);
            // The adapter is created on the first successful response. Later responses replace it
            // with an adapter over the new list.
            if (NewFoundFragment.getHotActivitiesAdapter(fragment) == null) {
                // Both branches give the adapter the fragment and the FROM_NEW_FOUND source
                // marker, and then set it on the list view again.
                NewFoundFragment.setHotActivitiesAdapter(fragment, new HotActivitiesRecommentAdapter(NewFoundFragment.getUserList(fragment),
                        fragment, MainConstants.FROMWHERE.FROM_NEW_FOUND));
                NewFoundFragment.getHotActivitiesListView(fragment).setAdapter(NewFoundFragment.getHotActivitiesAdapter(fragment));
            } else {
                NewFoundFragment.setHotActivitiesAdapter(fragment, new HotActivitiesRecommentAdapter(NewFoundFragment.getUserList(fragment),
                        fragment, MainConstants.FROMWHERE.FROM_NEW_FOUND));
                NewFoundFragment.getHotActivitiesListView(fragment).setAdapter(NewFoundFragment.getHotActivitiesAdapter(fragment));
            }
        }
    }
}
