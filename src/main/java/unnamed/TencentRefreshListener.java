/*
 * Makes the same request as TencentMoreListener: it reads the stored Tencent access token and open
 * id by the user id as a string and calls requestThirdPartFriends, without clearing the list or
 * page index as SinaRefreshListener does.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

/**
 * Reloads the Tencent friends of FriendsActivity when the list is pulled to
 * refresh.
 * 
 */
public final class TencentRefreshListener implements OnRefreshListener {

	final FriendsActivity activity;

	public TencentRefreshListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {

		String accessToken = FriendsActivity.getPreferences(activity).getTencentAccessToken(
				FriendsActivity.getUserId(activity) + "");
		String openID = FriendsActivity.getPreferences(activity).getTencentUid2(
				FriendsActivity.getUserId(activity) + "");
		FriendsActivity.requestThirdPartFriends(activity, accessToken, openID);

	}
}
