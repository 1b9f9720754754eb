/*
 * Scrolls the friend list to the row for a letter touched on the side bar, using the
 * letter-to-position map that the activity holds.
 */
package unnamed;

import com.calnoto.weibo.MyFriendsActivity;
import com.calnoto.weibo.myview.SideBar.OnTouchingLetterChangedListener;

public final class FriendSideBarListener implements OnTouchingLetterChangedListener {

	final MyFriendsActivity activity;

	public FriendSideBarListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onTouchingLetterChanged(final String s, final int y) {
		// A null map, or a letter absent from it, leaves the list where it is; the stored value is
		// cast to Integer for setSelection.
		if (MyFriendsActivity.getLetterMap(activity) != null && MyFriendsActivity.getLetterMap(activity).get(s) != null)
			MyFriendsActivity.getMainList(activity).setSelection(
					(Integer) MyFriendsActivity.getLetterMap(activity).get(s));
	}

}
