/*
 * Pull-to-refresh callback of NewNotifyActivity's notification list.
 */
package unnamed;

import com.calnoto.weibo.NewNotifyActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

/**
 * Starts the notification list over from page 1.
 */
public final class NotifyRefreshListener implements PullToRefreshListView.OnRefreshListener {
	final NewNotifyActivity activity;

	public NotifyRefreshListener(NewNotifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh() {
		// Must run before loadNotifications, so the request is built from the reset state and not
		// from the current page.
		activity.resetListNotification();
		NewNotifyActivity.loadNotifications(activity);
	}
}
