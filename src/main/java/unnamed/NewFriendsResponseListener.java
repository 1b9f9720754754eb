/*
 * Applies a reply for new friends to NewFriendsActivity. The activity's page index decides two
 * things: whether the adapter data is replaced or extended, and which of three states is shown.
 * Those states are an empty header for an empty first page, an end of loading for an empty later
 * page, or a plain adapter refresh. requestUrl is used only in the error log line.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.NewFriendsActivity;
import com.calnoto.weibo.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewFriendsResponseListener implements Response.Listener<JSONObject> {

    final NewFriendsActivity activity;
    final String requestUrl;

    public NewFriendsResponseListener(final NewFriendsActivity activity, final String requestUrl) {
        this.activity = activity;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onResponse(JSONObject response, Request request) {
        JSONObject json = response;

        // The refresh indicator ends first, so it stops even on an error reply.
        NewFriendsActivity.completeListRefresh(activity);

        // An error reply is only logged, and the list data stays unchanged.
        if (json.has("error")) {
            try {
                // get throws when error_description is absent. That JSONException is caught and
                // printed, so the method still ends normally.
                LogUtil.e(String.format("request url:%s error_description:%s", requestUrl, json.get("error_description")));
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Page 1 replaces the list, while later pages append to it.
            if (NewFriendsActivity.getPageIndex(activity) == 1) {
                NewFriendsActivity.getAdapterData(activity).clear();
            }

            // The parsed page is kept in the activity as well as appended, because the later-page
            // check below looks at this page alone, not the whole list.
            NewFriendsActivity.setFriendsUsers(activity, NewFriendsActivity.parseUsers(json));
            NewFriendsActivity.getAdapterData(activity).addAll(NewFriendsActivity.getFriendsUsers(activity));

            // An empty first page shows the empty-state header and hides the list.
            if (NewFriendsActivity.getPageIndex(activity) == 1 && NewFriendsActivity.getAdapterData(activity).isEmpty()) {
                NewFriendsActivity.getHeaderIcon(activity).setVisibility(View.VISIBLE);
                NewFriendsActivity.getSubtitleText(activity).setVisibility(View.VISIBLE);
                NewFriendsActivity.getFriendsListView(activity).setVisibility(View.GONE);
            } else if (NewFriendsActivity.getPageIndex(activity) > 1 && NewFriendsActivity.getFriendsUsers(activity).isEmpty()) {
                NewFriendsActivity.getFriendsListView(activity).setVisibility(View.VISIBLE);
                NewFriendsActivity.getFriendsListView(activity).onMoreComplete(false);
            } else {
                // Reached when a first page has users or a later page has new users.
                NewFriendsActivity.refreshFriendsAdapter(activity);
            }
        }
    }
}
