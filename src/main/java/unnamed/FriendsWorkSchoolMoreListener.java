/*
 * Created by FriendsWorkSchoolResponseListener and reaches the FriendsActivity through that
 * listener's activity field. Each more event requests school fellows again.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

/**
 * Loads more school fellows.
 * 
 */
final class FriendsWorkSchoolMoreListener implements OnMoreListener {

	final FriendsWorkSchoolResponseListener owner;

	FriendsWorkSchoolMoreListener(FriendsWorkSchoolResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onMore() {
		// Unlike FriendsWorkSchoolRefreshListener, there is no page reset here; the request uses the
		// current page.
		FriendsActivity.requestSchoolFellows(owner.activity);
	}

}
