/*
 * Load-more callback that reads the stored third-party token and uid for the current user and
 * passes both to requestThirdPartFriends.
 */
package unnamed;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.myview.PullToRefreshListView.OnMoreListener;

/**
 * Loads more Sina friends of FriendsActivity.
 * 
 */
public final class FriendsSinaMoreListener implements OnMoreListener {

	final FriendsActivity activity;

	public FriendsSinaMoreListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMore() {
		// Nothing is reset before this request; the list and page keep their current values.
		String accessToken = FriendsActivity.getPreferences(activity).getSinaAccessToken(
				FriendsActivity.getUserId(activity) + "");
		// The uid becomes a string by concatenation, so 123 gives "123". The token lookup takes
		// the user id as a string key, while the uid lookup gets it unconverted.
		String uid = "" + FriendsActivity.getPreferences(activity).getSinaUid(
				FriendsActivity.getUserId(activity));
		FriendsActivity.requestThirdPartFriends(activity, accessToken, uid);
	}
}
