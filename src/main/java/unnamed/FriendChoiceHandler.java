/*
 * Adapter callback that keeps the activity's list of chosen friends in step with a follower being
 * ticked or unticked. It then hands that list to the follow adapter and redraws the
 * selected-friends view, and it does both for every state value, including ones other than 1 and
 * -1.
 */
package unnamed;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.adapter.FollowAdapter.ChoiceFriendInterface;
import com.calnoto.weibo.bean.Follower;

public final class FriendChoiceHandler implements ChoiceFriendInterface
{
	final SelectFriendsActivity	activity;

	public FriendChoiceHandler(SelectFriendsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void choice(Follower follower, int state)
	{
		// 1 selects the follower, -1 deselects it
		if(state == 1)
		{
			SelectFriendsActivity.getChoiceFriendList(this.activity).add(follower);
		}
		else if(state == -1)
		{
			// Entries are matched by getId rather than by object, so a different Follower object
			// carrying the same id is still removed.
			for(int i = 0; i < SelectFriendsActivity.getChoiceFriendList(this.activity).size(); i++)
			{
				if(((Follower) SelectFriendsActivity.getChoiceFriendList(this.activity).get(i)).getId() == follower.getId())
				{
					SelectFriendsActivity.getChoiceFriendList(this.activity).remove(i);
				}
			}
		}
		SelectFriendsActivity.getFollowAdapter(this.activity).setFollowList(SelectFriendsActivity.getChoiceFriendList(this.activity));
		SelectFriendsActivity.refreshSelectedView(this.activity);
	}
}
