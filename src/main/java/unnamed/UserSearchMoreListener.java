/*
 * Load-more listener for the search list that calls AddFriendsActivity.requestUsers. The page to
 * fetch comes from the activity's own state.
 */
package unnamed;

import com.calnoto.weibo.AddFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

/**
 * 全局搜索加载下一页
 */
public final class UserSearchMoreListener implements PullToRefreshListView.OnMoreListener {
	final AddFriendsActivity activity;

	public UserSearchMoreListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMore() {
		AddFriendsActivity.requestUsers(activity);
	}
}
