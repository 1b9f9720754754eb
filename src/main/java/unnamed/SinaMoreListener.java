/*
 * Loads the next page of Sina friends when the list asks for more.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class SinaMoreListener implements PullToRefreshListView.OnMoreListener {
    final FindFriendsActivity activity;

    public SinaMoreListener(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMore() {
        // It uses the same stored token and uid as message 100 and the same type 1, and it does
        // not reset any state.
        FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getSinaAccessToken(FindFriendsActivity.getUserId6(activity) + ""), FindFriendsActivity.getPreferences(activity).getSinaUid(FindFriendsActivity.getUserId6(activity)), 1);
    }
}
