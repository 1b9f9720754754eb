/*
 * Loads the next page of work-related users when the list asks for more, reaching the activity
 * through the holder.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

final class FindFriendsLoadMoreListener implements PullToRefreshListView.OnMoreListener {
    final WorkSchoolResponseListener holder;

    FindFriendsLoadMoreListener(WorkSchoolResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onMore() {
        // No page counter is reset here, so the request continues from the current page.
        FindFriendsActivity.requestWorkRelateUsers(holder.activity);
    }
}
