/*
 * Pull-to-refresh handler for the school list. It resets the page counter, replaces the friends
 * list with an empty one and clears the adapter, then requests the users again. A listener that
 * finds the adapter null, such as FriendListResponseListener, then builds a new one.
 */
package unnamed;

import com.calnoto.weibo.adapter.UserAdapter;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

final class WorkSchoolRefreshListener implements OnRefreshListener {
	
	final WorkSchoolResponseListener listener;
	
	WorkSchoolRefreshListener(WorkSchoolResponseListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void onRefresh() {
		listener.activity.resetSchoolPage();// 重置
		listener.activity.setWorkFriends(null);// 先清除
		listener.activity.setWorkFriends(new ArrayList());
		listener.activity.setWorkAdapter((UserAdapter)null);
		listener.activity.requestSchoolRelateUsers();
	}
}
