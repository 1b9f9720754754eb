/*
 * Requests more Tencent friends through requestThirdPartFriends with the stored access token and
 * open id, both looked up by the user id as a string; no list or page state is reset here.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

/**
 * Loads more Tencent friends of FriendsActivity.
 * 
 */
public final class TencentMoreListener implements OnMoreListener {

	final FriendsActivity activity;

	public TencentMoreListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {

		String accessToken = FriendsActivity.getPreferences(activity).getTencentAccessToken(
				FriendsActivity.getUserId(activity) + "");
		String openID = FriendsActivity.getPreferences(activity).getTencentUid2(
				FriendsActivity.getUserId(activity) + "");
		FriendsActivity.requestThirdPartFriends(activity, accessToken, openID);

	}
}
