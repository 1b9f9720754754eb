/*
 * Forwards a tap on a new friend row to the adapter's follow call, with the friend's auid and the
 * row position.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.adapter.NewFriendsAdapter;
import com.calnoto.weibo.bean.NewFriend;

public final class NewFriendClickListener
  implements View.OnClickListener
{
  final NewFriendsAdapter adapter;
  final NewFriend friend;
  final int position;

  public NewFriendClickListener(NewFriendsAdapter paramNewFriendsAdapter, NewFriend paramNewFriend, int paramInt)
  {
    this.adapter = paramNewFriendsAdapter;
    this.friend = paramNewFriend;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Both arguments were fixed when the listener was built, not read from the tapped view.
    NewFriendsAdapter.follow(this.adapter, this.friend.getAuid(), this.position);
  }
}
