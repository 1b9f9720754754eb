/*
 * Side bar callback that looks up the touched letter in the activity's letter map and scrolls the
 * follow list to the stored index. A letter missing from the map, or a map not yet set, is
 * ignored.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.myview.SideBar;

/**
 * 得到手指触摸的字符，确定其在列表中的位置……
 */
public final class SelectFriendsSideBarListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectFriendsActivity activity;

    public SelectFriendsSideBarListener(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String s, int position) {
        if (SelectFriendsActivity.getLetterMap(activity) != null && SelectFriendsActivity.getLetterMap(activity).get(s) != null) {
            int index = SelectFriendsActivity.getLetterMap(activity).get(s);
            SelectFriendsActivity.getFollowList(activity).setSelection(index);
        }
    }
}
