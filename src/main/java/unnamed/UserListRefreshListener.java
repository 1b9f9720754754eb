/*
 * On pull-to-refresh, drops the user adapter, starts a new empty user list, resets the page and
 * requests the list again.
 */
package unnamed;

import static com.calnoto.weibo.UserListActivity.resetPage;
import static com.calnoto.weibo.UserListActivity.setUserAdapter;
import static com.calnoto.weibo.UserListActivity.setUserList;

import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

public final class UserListRefreshListener implements OnRefreshListener {

	final UserListActivity activity;

	public UserListRefreshListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		setUserList(activity,null);
		// With the adapter null, UserListHandler builds a new one around the new list and closes
		// the refresh state.
		setUserAdapter(activity,null);
		setUserList(activity,new ArrayList<ArrayOfVUser>());
		resetPage(activity);
		activity.addService();
	}

}
