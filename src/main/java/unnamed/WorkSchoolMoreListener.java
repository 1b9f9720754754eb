/*
 * Load-more handler for the school list that asks the find-friends activity for more
 * school-related users.
 */
package unnamed;

import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

final class WorkSchoolMoreListener implements OnMoreListener {
	
	final WorkSchoolResponseListener listener;
	
	WorkSchoolMoreListener(WorkSchoolResponseListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void onMore() {
		listener.activity.requestSchoolRelateUsers();
	}
}
