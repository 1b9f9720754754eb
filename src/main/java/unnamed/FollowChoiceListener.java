/*
 * Adapter callback that keeps the activity's chosen-friends list in step with choices from
 * FollowAdapter. A typechoice of 1 adds the follower, and -1 removes entries with the same id. Any
 * other value leaves the list unchanged.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;

final class FollowChoiceListener implements FollowAdapter.ChoiceFriendInterface {
    final FollowListResponseListener listener;

    FollowChoiceListener(FollowListResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void choice(Follower follower, int typechoice) {
        if (typechoice == 1) {
            SelectFriendsActivity.getChoiceFriendList(listener.activity).add(follower);
        } else if (typechoice == -1) {
            for (int i = 0; i < SelectFriendsActivity.getChoiceFriendList(listener.activity).size(); i++) {
                if (SelectFriendsActivity.getChoiceFriendList(listener.activity).get(i).getId() == follower.getId()) {
                    SelectFriendsActivity.getChoiceFriendList(listener.activity).remove(i);
                }
            }
        }
        // This runs for every typechoice, so the adapter is handed the chosen list again even when
        // it did not change.
        SelectFriendsActivity.getFollowAdapter(listener.activity).setFollowList(SelectFriendsActivity.getChoiceFriendList(listener.activity));
    }
}
