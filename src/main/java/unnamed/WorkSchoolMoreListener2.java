package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

/**
 * Loads more school fellows.
 * 
 */
final class WorkSchoolMoreListener2 implements OnMoreListener {

	final WorkSchoolResponseListener2 owner;

	WorkSchoolMoreListener2(WorkSchoolResponseListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onMore() {
		// Unlike WorkSchoolRefreshListener2, there is no page reset here; the request uses the
		// current page.
		FriendsActivity.requestSchoolFellows(owner.activity);
	}

}
