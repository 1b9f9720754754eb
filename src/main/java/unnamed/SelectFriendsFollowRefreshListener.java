/*
 * Handles pull-to-refresh on the follower list in SelectFriendsActivity. It drops the follower
 * table for the logged-in account, whose id comes from MainConstants.getAccount(), so
 * loadAllFollowers runs with that table gone.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.sqlite.DB;

public final class SelectFriendsFollowRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final SelectFriendsActivity activity;

    public SelectFriendsFollowRefreshListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // The table name is "FOLLOW" plus the user id, e.g. user 42 gives FOLLOW42.
        String tableName = "FOLLOW" + MainConstants.getAccount().getUserId();
        // Pull-to-refresh drops the cached follower table for this account, then reloads the whole
        // list.
        DB.getInstance(activity).dropTable(tableName);
        SelectFriendsActivity.loadAllFollowers(activity);
    }
}
