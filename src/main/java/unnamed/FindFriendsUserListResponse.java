/*
 * Appends one page of school or work friends to the profile list and closes the matching
 * pull-to-refresh indicator. Every exit path, whether the body was null, carried error info,
 * failed to parse or succeeded, finishes the indicator so the list does not stay stuck loading.
 * When the page counter reads 2, the refresh indicator is closed; otherwise the load-more one is.
 * A good page grows the shared friend list, advances the page, and creates or refreshes the
 * adapter.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

import org.json.JSONException;

public final class FindFriendsUserListResponse implements Response.Listener {
    final FindFriendsActivity activity;

    public FindFriendsUserListResponse(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        final String json = (String) response;
        // A null body is handled like a failed load: the indicator is closed with true and no data
        // changes.
        if (json == null) {
            if (FindFriendsActivity.getInitialPage(activity) == 2) {
                ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onRefreshComplete(true);
            } else {
                ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onMoreComplete(true);
            }
            return;
        }
        try {
            final List<ArrayOfVUser> newUsers = ParserJson.parseUserList(json);
            // The error check looks at the first entry of the parsed page; if it carries
            // error info, nothing is appended and the page does not advance.
            if (newUsers != null && !newUsers.isEmpty() && newUsers.get(0).getErrorInfo() != null) {
                if (newUsers.get(0).getErrorInfo().dealError(activity)) {
                    // The token service is started only when dealError returns true, with a
                    // message naming this user-list request.
                    activity.addGetAccesstokenService(activity.getString(R.string.token_failed_user_list));
                }
                if (FindFriendsActivity.getInitialPage(activity) == 2) {
                    ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onRefreshComplete(true);
                } else {
                    ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onMoreComplete(true);
                }
                return;
            }

            // The page is appended to the existing list before the counter moves, so a failed page
            // can be asked for again.
            FindFriendsActivity.getSchoolFriends(activity).addAll(newUsers);
            FindFriendsActivity.nextWorkPage(activity);
            if (FindFriendsActivity.getSchoolFriends(activity) != null && FindFriendsActivity.getSchoolFriends(activity).size() != 0) {
                // The first good page creates the adapter and binds it to the view; later pages
                // only call notifyDataSetChanged on it.
                if (FindFriendsActivity.getSchoolAdapter(activity) == null) {
                    // The last argument is passed unchanged to the adapter.
                    FindFriendsActivity.setSchoolAdapter(activity, new UserAdapter(activity, FindFriendsActivity.getSchoolFriends(activity), 10187));
                    FindFriendsActivity.getProfileListView(activity).setAdapter(FindFriendsActivity.getSchoolAdapter(activity));
                    ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onRefreshComplete(FindFriendsActivity.getSchoolFriends(activity) != null && !FindFriendsActivity.getSchoolFriends(activity).isEmpty());
                } else {
                    FindFriendsActivity.getSchoolAdapter(activity).notifyDataSetChanged();
                    ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onMoreComplete(newUsers != null && !newUsers.isEmpty());
                }
            } else {
                // If the list is still empty after the append, the whole profile list is hidden.
                FindFriendsActivity.getProfileListView(activity).setVisibility(View.GONE);
            }
        } catch (final JSONException e) {
            // A parse failure is logged and the indicator is closed.
            e.printStackTrace();
            if (FindFriendsActivity.getInitialPage(activity) == 2) {
                ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onRefreshComplete(true);
            } else {
                ((PullToRefreshListView) FindFriendsActivity.getProfileListView(activity)).onMoreComplete(true);
            }
        }
    }
}
