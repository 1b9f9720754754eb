/*
 * Pull-to-refresh handler for the friends screen. It deletes the cached follow table of the
 * logged-in account, then calls MyFriendsActivity.refreshFollows. It reads the account from
 * MainConstants, so an account must be set.
 */
package unnamed;

import com.calnoto.weibo.MyFriendsActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;
import com.calnoto.weibo.sqlite.DB;

/**
 * On pull-to-refresh, drops the cached follow table for the current account before fetching again.
 */
public final class MyFriendsRefreshListener implements OnRefreshListener {

	final MyFriendsActivity activity;

	public MyFriendsRefreshListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onRefresh() {
		// The table name is FOLLOW followed by the account's user id.
		DB.getInstance(activity).dropTable("FOLLOW" + MainConstants.getAccount().getUserId());
		// The reload starts only after the table is dropped.
		MyFriendsActivity.refreshFollows(activity);
	}

}
