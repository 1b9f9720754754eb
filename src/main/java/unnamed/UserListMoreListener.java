/*
 * On load-more, logs the event and asks the user list activity to issue its next request through
 * addService.
 */
package unnamed;

import com.calnoto.weibo.UserListActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;
import com.calnoto.weibo.utils.LogUtil;

public final class UserListMoreListener implements OnMoreListener {

	final UserListActivity activity;

	public UserListMoreListener(UserListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {
		LogUtil.e("list_attention onMore");
		activity.addService();
	}

}
