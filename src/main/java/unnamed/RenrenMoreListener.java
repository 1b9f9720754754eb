/*
 * Loads the next page of Renren friends when the list asks for more, using the stored token and
 * uid with type 3.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class RenrenMoreListener implements PullToRefreshListView.OnMoreListener {
    final FindFriendsActivity activity;

    public RenrenMoreListener(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMore() {
        // No list or page reset happens here, so results add to the current list state.
        FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getRenrenAccessToken(MainConstants.getAccount().getUserId() + ""), FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + ""), 3);
    }
}
