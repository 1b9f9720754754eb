/*
 * Reloads the contacts-follow list when the user pulls to refresh.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;
import com.calnoto.weibo.utils.LogUtil;

public final class FriendsRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final FriendsActivity activity;

    public FriendsRefreshListener(final FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        LogUtil.d("load FRIENDS_CONTACT onRefresh");
        // The page is reset before the request, so the reload starts from the first page.
        FriendsActivity.resetContactsPage(activity);
        FriendsActivity.requestContactsFollows(activity);
    }
}
