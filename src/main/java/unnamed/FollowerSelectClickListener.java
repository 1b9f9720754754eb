/*
 * Handles a tap on a follower row, with the action chosen by the adapter's type. Types 1 and 4
 * open the follower's profile, 2 opens a private chat, 3 hands the name back to the calling screen
 * as its result, and 6 toggles the follower in a multi-select list. Any other type does nothing.
 * For types 2 and 3 the adapter's context must be an Activity, since it is cast for result
 * handling.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.FollowAdapter;
import com.calnoto.weibo.bean.Follower;
import com.calnoto.weibo.constants.MainConstants;

public final class FollowerSelectClickListener
  implements View.OnClickListener
{
  final FollowAdapter followAdapter;
  final Follower follower;
  /**
   * Index into the adapter's follow array, read only by type 6 to find the entry to toggle.
   */
  final int position;
  final FollowAdapter.WeiBoHolder holder;

  public FollowerSelectClickListener(FollowAdapter paramFollowAdapter, Follower paramFollower, int paramInt, FollowAdapter.WeiBoHolder paramWeiBoHolder)
  {
    this.followAdapter = paramFollowAdapter;
    this.follower = paramFollower;
    this.position = paramInt;
    this.holder = paramWeiBoHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    switch (FollowAdapter.getType(this.followAdapter))
    {
    case 1:
    case 4:
      Intent localIntent4 = new Intent(FollowAdapter.getContext(this.followAdapter), OtherProfileActivity.class);
      localIntent4.putExtra("userID", this.follower.getId());
      localIntent4.putExtra("userName", this.follower.getName());
      FollowAdapter.getContext(this.followAdapter).startActivity(localIntent4);
      return;
    case 2:
      // A chat with oneself is refused with a toast when the follower id equals the current
      // account's user id.
      if (this.follower.getId() == MainConstants.getAccount().getUserId())
      {
        Toast.makeText(FollowAdapter.getContext(this.followAdapter), "不能给自己发视信", Toast.LENGTH_SHORT).show();
        return;
      }
      // The chat screen is started with request code 136, so its result comes back to the hosting
      // activity.
      Intent localIntent3 = new Intent(FollowAdapter.getContext(this.followAdapter), DetailPriMsgActivity.class);
      localIntent3.putExtra("userID", this.follower.getId());
      localIntent3.putExtra("userName", this.follower.getName());
      localIntent3.putExtra("userPicUrl", this.follower.getPic());
      ((Activity)FollowAdapter.getContext(this.followAdapter)).startActivityForResult(localIntent3, 136);
      return;
    case 3:
      // Result code 8 carries the name under wbtext, and finish then returns it to the caller.
      Intent localIntent2 = new Intent();
      localIntent2.putExtra("wbtext", this.follower.getName());
      ((Activity)FollowAdapter.getContext(this.followAdapter)).setResult(8, localIntent2);
      ((Activity)FollowAdapter.getContext(this.followAdapter)).finish();
      return;
    case 6:
      // The cap only limits adding. With 30 or more entries in the follow list and this entry
      // unselected, the tap is refused. Tapping a selected entry can still clear it.
      if ((FollowAdapter.getFollowList(this.followAdapter) != null) && (FollowAdapter.getFollowList(this.followAdapter).size() >= 30) && (!FollowAdapter.getFollowArray(this.followAdapter)[this.position].isSelected()))
      {
        Toast.makeText(FollowAdapter.getContext(this.followAdapter), "@最多只能选择30个", Toast.LENGTH_SHORT).show();
        return;
      }
      FollowAdapter.getFollowArray(this.followAdapter)[this.position].setSelected(!FollowAdapter.getFollowArray(this.followAdapter)[this.position].isSelected());
      // After the flip, the choice callback gets +1 when the entry became selected and -1 when it
      // was cleared.
      FollowAdapter.getChoiceFriendInterface(this.followAdapter).choice(FollowAdapter.getFollowArray(this.followAdapter)[this.position], FollowAdapter.getFollowArray(this.followAdapter)[this.position].isSelected() ? 1 : -1);
      // 0 and 8 are View.VISIBLE and View.GONE, so the check mark shows only for selected entries.
      this.holder.choice_friend_iv.setVisibility(FollowAdapter.getFollowArray(this.followAdapter)[this.position].isSelected() ? 0 : 8);
      return;
    default:
    }
  }
}
