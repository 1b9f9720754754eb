/*
 * Pull-to-refresh callback for AddFriendsActivity's user list.
 */
package unnamed;

import com.calnoto.weibo.AddFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

/**
 * 全局搜索下拉刷新：从第一页重新搜索
 */
public final class RefreshListener implements PullToRefreshListView.OnRefreshListener {
	final AddFriendsActivity activity;

	public RefreshListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Reset comes first, so requestUsers asks for the first page and not the next one.
		AddFriendsActivity.resetPage(activity);
		AddFriendsActivity.requestUsers(activity);
	}
}
