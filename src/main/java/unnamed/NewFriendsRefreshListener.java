/*
 * Pull-to-refresh handler for the new friends list. It logs the pull, resets the activity's page
 * index and calls loadFriendsPage to fetch again from the start.
 */
package unnamed;

import com.calnoto.weibo.NewFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.LogUtil;

public final class NewFriendsRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final NewFriendsActivity activity;

    public NewFriendsRefreshListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        LogUtil.d("newFriendsListView onRefresh");
        // The page index is reset first, so the response handler treats the reply as page 1 and
        // clears the list.
        NewFriendsActivity.resetPageIndex(activity);
        NewFriendsActivity.loadFriendsPage(activity);
    }
}
