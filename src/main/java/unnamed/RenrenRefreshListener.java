/*
 * Clears the Renren friend list and page state on pull-to-refresh, then requests the first page
 * again.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public final class RenrenRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final FindFriendsActivity activity;

    public RenrenRefreshListener(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        FindFriendsActivity.setRenrenFriends(activity, (List<ArrayOfVUser>) null);
        // The list is replaced, not cleared, so code still holding the old list does not see it
        // change.
        FindFriendsActivity.setRenrenFriends(activity, new ArrayList<ArrayOfVUser>());
        // The page, list and adapter are all reset before the request, so the answer fills an
        // empty list.
        FindFriendsActivity.resetRenrenPage(activity);
        FindFriendsActivity.clearRenrenAdapter(activity);
        // Type 3 sends the response to the Renren handler.
        FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getRenrenAccessToken(MainConstants.getAccount().getUserId() + ""), FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + ""), 3);
    }
}
