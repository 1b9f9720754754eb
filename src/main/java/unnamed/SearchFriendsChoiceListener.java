/*
 * Keeps the popup's list of selected followers in step with each choice made in the search
 * results, and broadcasts a refresh after every choice.
 */
package unnamed;

import android.content.Intent;

import com.calnoto.weibo.adapter.FollowAdapter.ChoiceFriendInterface;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.popupwindow.SearchFriendsPopupWindow;
import com.calnoto.weibo.popupwindow.SearchFriendsPopupWindow.TextWatcherImpl;

public final class SearchFriendsChoiceListener implements ChoiceFriendInterface{
	final SearchFriendsPopupWindow.TextWatcherImpl impl;

	public SearchFriendsChoiceListener(TextWatcherImpl impl) {
		super();
		this.impl = impl;
	}

	@Override
	public final void choice(Follower selectFollow, int pos) {
		// A pos of 1 adds the follower and -1 removes entries with the same id; any other value
		// changes nothing but still broadcasts.
		if (pos == 1) {
			if (SearchFriendsPopupWindow.getFollowList(impl.window) != null && selectFollow != null) {
				SearchFriendsPopupWindow.getFollowList(impl.window).add(selectFollow);
			}
		}else if (pos == -1) {
			if (SearchFriendsPopupWindow.getFollowList(impl.window) != null) {
				for (int i = 0; i < SearchFriendsPopupWindow.getFollowList(impl.window).size(); i++) {
					if (((Follower) SearchFriendsPopupWindow.getFollowList(impl.window).get(i)).getId() == selectFollow.getId()) {
						SearchFriendsPopupWindow.getFollowList(impl.window).remove(i);
					}
				}
			}
		}
		
		// Sent after every call, whatever the branch, so receivers of this action can reload the
		// selected-friends list.
		TextWatcherImpl.getActivity(impl).sendBroadcast(new Intent("com.calnoto.updateatfriendlist"));
	}
}
