/*
 * Installed beside FriendsWorkSchoolMoreListener by the response listener, whose activity field it
 * reads. Together they drive paging of the fellow list: this one restarts and the other continues.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

/**
 * Reloads the school fellows from the first page.
 * 
 */
final class FriendsWorkSchoolRefreshListener implements OnRefreshListener {

	final FriendsWorkSchoolResponseListener owner;

	FriendsWorkSchoolRefreshListener(FriendsWorkSchoolResponseListener owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		// The page is reset first, so the fellows request starts again from the first page.
		FriendsActivity.resetPage(owner.activity);
		FriendsActivity.requestSchoolFellows(owner.activity);
	}

}
