package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

/**
 * Reloads the school fellows from the first page.
 * 
 */
final class WorkSchoolRefreshListener2 implements OnRefreshListener {

	final WorkSchoolResponseListener2 owner;

	WorkSchoolRefreshListener2(WorkSchoolResponseListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// The page is reset first, so the fellows request starts again from the first page.
		FriendsActivity.resetPage(owner.activity);
		FriendsActivity.requestSchoolFellows(owner.activity);
	}

}
