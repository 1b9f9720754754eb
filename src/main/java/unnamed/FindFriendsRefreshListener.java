/*
 * Pull-to-refresh handler for the Sina friends list: it discards the loaded friends, resets the
 * page counter and clears the adapter, then requests the list again with the stored Sina token and
 * uid, passing 1 as the last argument.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 找朋友的刷新监听器
 */
public final class FindFriendsRefreshListener implements OnRefreshListener {
	
	final FindFriendsActivity activity;
	
	public FindFriendsRefreshListener(FindFriendsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onRefresh() {
		activity.setSinaFriends((List) null);// 先清除
		activity.setSinaFriends(new ArrayList());
		activity.resetSinaPage();// 重置
		activity.clearSinaAdapter();
		activity.requestThirdPartUsers(activity.getPreferences().getSinaAccessToken(""+activity.getUserId6()),
				activity.getPreferences().getSinaUid(activity.getUserId6()), 1);
	}
}
