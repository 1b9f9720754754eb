/*
 * Replaces the user list with an empty one, resets the page index and clears the recent adapter,
 * then requests the Sina friends with the stored token and uid.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;

/**
 * Resets and reloads the Sina friends of FriendsActivity when the list is
 * pulled to refresh.
 * 
 */
public final class SinaRefreshListener implements OnRefreshListener {

	final FriendsActivity activity;

	public SinaRefreshListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		FriendsActivity.setUserList(activity, null);
		FriendsActivity.setUserList(activity, new ArrayList());
		FriendsActivity.resetPageIndex(activity);
		FriendsActivity.clearRecentAdapter(activity);
		// The token is looked up by the user id as a string, while the uid lookup takes the user
		// id itself; the uid is then turned into a string.
		String accessToken = FriendsActivity.getPreferences(activity).getSinaAccessToken(
				FriendsActivity.getUserId(activity) + "");
		String uid = "" + FriendsActivity.getPreferences(activity).getSinaUid(
				FriendsActivity.getUserId(activity));
		FriendsActivity.requestThirdPartFriends(activity, accessToken, uid);
	}
}
