/*
 * Handles the pull-to-refresh list's load-more event on the new-friends screen by logging it and
 * asking the activity to load the next page of friends.
 */
package unnamed;

import com.calnoto.weibo.NewFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.LogUtil;

public final class FriendsMoreListener implements PullToRefreshListView.OnMoreListener {

    final NewFriendsActivity activity;

    public FriendsMoreListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMore() {
        LogUtil.d("newFriendsListView onMore");
        NewFriendsActivity.loadFriendsPage(activity);
    }
}
