/*
 * Opens the private-message screen for one follower when a control in the row is tapped, passing
 * the follower's id and name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;

public final class FollowerMessageClickListener
  implements View.OnClickListener
{
  final FollowAdapter followAdapter;
  final Follower follower;
  final FollowAdapter.WeiBoHolder holder;

  public FollowerMessageClickListener(FollowAdapter paramFollowAdapter, Follower paramFollower, FollowAdapter.WeiBoHolder paramWeiBoHolder)
  {
    this.followAdapter = paramFollowAdapter;
    this.follower = paramFollower;
    this.holder = paramWeiBoHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(FollowAdapter.getContext(this.followAdapter), DetailPriMsgActivity.class);
    localIntent.putExtra("userID", this.follower.getId());
    localIntent.putExtra("userName", this.follower.getName());
    // Only a tap on the holder's txtMsg view adds defaultChatType 1; taps on any other view that
    // shares this listener open the screen without that extra.
    if (paramView == this.holder.txtMsg)
      localIntent.putExtra("defaultChatType", 1);
    FollowAdapter.getContext(this.followAdapter).startActivity(localIntent);
  }
}
