/*
 * Refresh callback reached through a WorkSchoolResponseListener. Its activity field supplies the
 * FindFriendsActivity that holds the work and school list state.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView;

import java.util.ArrayList;

final class FindFriendsWorkRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final WorkSchoolResponseListener holder;

    FindFriendsWorkRefreshListener(WorkSchoolResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh restarts the work/school list from scratch: page reset, an empty list
        // and a null adapter make the next response build a fresh adapter.
        FindFriendsActivity.resetWorkPage(holder.activity);
        // The null is replaced at once by a new empty list, so the list is never left null.
        FindFriendsActivity.setSchoolFriends(holder.activity, null);
        FindFriendsActivity.setSchoolFriends(holder.activity, new ArrayList<ArrayOfVUser>());
        FindFriendsActivity.setSchoolAdapter(holder.activity, (UserAdapter) null);
        FindFriendsActivity.requestWorkRelateUsers(holder.activity);
    }
}
