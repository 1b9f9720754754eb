/*
 * Load-more callback of the notification list. It calls NewNotifyActivity.loadNotifications
 * without resetting anything, so the activity's current page state decides which page is fetched.
 */
package unnamed;

import com.calnoto.weibo.NewNotifyActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

/**
 * Requests the next page without a reset, so it is appended.
 */
public final class NotifyMoreListener implements PullToRefreshListView.OnMoreListener {
	final NewNotifyActivity activity;

	public NotifyMoreListener(NewNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMore() {
		NewNotifyActivity.loadNotifications(activity);
	}
}
