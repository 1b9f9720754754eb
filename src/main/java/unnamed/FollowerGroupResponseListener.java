/*
 * Handles the JSON answer to a follower-group request. The parsed groups are stored on the
 * fragment and, when there is no error, written to the database, and the fragment's
 * group-requesting flag is cleared. A parse failure or a null result leaves the fragment
 * untouched. That includes the requesting flag, which the refresh listener checks before it asks
 * for groups again.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.bean.ArrayOfTMicroBlogFollowerGroup;
import com.calnoto.weibo.fragments.TabCircleFragment;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FollowerGroupResponseListener implements
        Listener<Object> {

    final TabCircleFragment fragment;

    public FollowerGroupResponseListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response2, Request request) {
        JSONObject response = (JSONObject) response2;
        List<ArrayOfTMicroBlogFollowerGroup> result = null;
        try {
            // A JSONException is only printed; result stays null and the method does nothing
            // further.
            result = ParserJson.parseArrayOfTMicroBlogFollowerGroupList(
                    response.toString(), "result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result != null) {
            // The groups are stored on the fragment before the error check, so an error answer
            // also replaces the previous list.
            TabCircleFragment.setFollowerGroups(fragment, result);
            // An empty list counts as success and is written to the database, replacing nothing
            // but still clearing the flag.
            if (TabCircleFragment.getFollowerGroups(fragment).isEmpty()
                    || ((ArrayOfTMicroBlogFollowerGroup) TabCircleFragment.getFollowerGroups(fragment).get(0))
                            .getErrorInfo() == null) {
                DB.getInstance(fragment.getActivity()).insertFollowerGroup(
                        TabCircleFragment.getFollowerGroups(fragment));
                TabCircleFragment.clearGroupRequesting(fragment);
            } else {
                // A token refresh is requested only when dealError returns false. The requesting
                // flag stays set on both error paths.
                if (!((ArrayOfTMicroBlogFollowerGroup) TabCircleFragment.getFollowerGroups(fragment).get(0))
                        .getErrorInfo().dealError(fragment.getActivity())) {
                    fragment.addGetAccesstokenService(null);
                }
            }
        }
    }
}
