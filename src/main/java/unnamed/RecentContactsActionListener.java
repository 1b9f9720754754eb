/*
 * Handles taps on a RecentContactsAdapter row for one contact: the message text opens a
 * private-message screen, and the shared invite/follow button either posts an invitation through
 * the share SDK picked by the adapter's type or toggles following. The follow path goes through
 * adapter statics that show the progress dialog, request a follow or show an unfollow dialog, and
 * then records the row position on the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.RecentContactsAdapter;
import com.calnoto.weibo.adapter.RecentContactsAdapter.WeiBoHolder;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.bean.PriMessage;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.RenRenSDK;
import com.calnoto.weibo.share.SinaSDK;
import com.calnoto.weibo.share.TencentSDK;

public final class RecentContactsActionListener
  implements View.OnClickListener
{
  final RecentContactsAdapter adapter;
  /**
   * Compared by identity in onClick to tell which of the row's views was tapped.
   */
  final RecentContactsAdapter.WeiBoHolder holder;
  final ArrayOfVUser user;
  final int position;

  public RecentContactsActionListener(RecentContactsAdapter paramRecentContactsAdapter, RecentContactsAdapter.WeiBoHolder paramWeiBoHolder, ArrayOfVUser paramArrayOfVUser, int paramInt)
  {
    this.adapter = paramRecentContactsAdapter;
    this.holder = paramWeiBoHolder;
    this.user = paramArrayOfVUser;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (paramView == this.holder.txtMsg)
    {
      Intent localIntent = new Intent(RecentContactsAdapter.getHostContext(this.adapter), DetailPriMsgActivity.class);
      // No screen opens for a contact with user ID 0 or for the signed-in account itself;
      // otherwise a new PriMessage carrying the contact and its ID is passed as "primessage".
      if ((this.user.getUserID() != 0) && (this.user.getUserID() != MainConstants.getAccount().getUserId()))
      {
        PriMessage localPriMessage = new PriMessage();
        localPriMessage.setUser(this.user);
        localPriMessage.setOtheruserid(this.user.getUserId());
        localIntent.putExtra("primessage", localPriMessage);
        RecentContactsAdapter.getHostContext(this.adapter).startActivity(localIntent);
      }
    }
    else if (paramView == this.holder.inviteOrFollowBtn)
    {
      // the button shows the invite label for contacts not yet on the platform
      if (this.holder.inviteOrFollowBtn.getText().equals(RecentContactsAdapter.getHostContext(this.adapter).getString(R.string.invite)))
      {
        // Type 1 shares through SinaSDK with an empty first text, type 2 posts through a
        // TencentSDK built from the parent context, type 3 shares through RenRenSDK from the host
        // context; any other type does nothing.
        int j = RecentContactsAdapter.getType(this.adapter);
        int k = 1;
        if (j == k)
        {
          this.adapter.notifyDataSetChanged();
          String str3 = "";
          // The invitation is the invite_m1 text, the contact's name and the invate_m2 text joined
          // together.
          String str4 = RecentContactsAdapter.getHostContext(this.adapter).getString(R.string.invite_m1) + this.user.getUserName() + RecentContactsAdapter.getHostContext(this.adapter).getString(R.string.invate_m2);
          SinaSDK.share(RecentContactsAdapter.getHandler(this.adapter), str3, str4, false);
          return;
        }
        int m = RecentContactsAdapter.getType(this.adapter);
        int n = 2;
        if (m == n)
        {
          this.adapter.notifyDataSetChanged();
          Object localObject1 = RecentContactsAdapter.getParentContext(this.adapter);
          TencentSDK localTencentSDK = new TencentSDK((Activity)localObject1);
          String str5 = RecentContactsAdapter.getHostContext(this.adapter).getString(R.string.invite_m1) + this.user.getUserName() + RecentContactsAdapter.getHostContext(this.adapter).getString(R.string.invate_m2);
          localTencentSDK.sendBlog(str5);
          return;
        }
        // Unlike types 1 and 2, this path does not call notifyDataSetChanged and builds its
        // message from a fixed string with the contact's name.
        if (RecentContactsAdapter.getType(this.adapter) == 3)
        {
          Object localObject2 = new RenRenSDK(RecentContactsAdapter.getHostContext(this.adapter));
          String str6 = "HI,@" + this.user.getUserName() + ",我正在使用视友，邀请你也来玩！下载链接：http://www.download.example/feature/download/";
          Activity localActivity = (Activity)RecentContactsAdapter.getHostContext(this.adapter);
          ((RenRenSDK)localObject2).shareToRenn(localActivity, str6, RecentContactsAdapter.getHandler(this.adapter));
        }
      }
      else
      {
        if (this.user.isFollow())
        {
          // Already-followed contacts get the adapter's unfollow dialog instead of an immediate
          // request.
          RecentContactsAdapter.showUnfollowDialog(this.adapter, this.user, this.holder.attention_iv, this.holder.inviteOrFollowBtn);
        }
        else
        {
          // The progress dialog is shown before the follow request so it covers the wait; the
          // adapter's dialog must already exist here, as it is not null-checked.
          RecentContactsAdapter.getProgressDialog(this.adapter).show();
          RecentContactsAdapter.requestFollow(this.adapter, this.user, this.holder.attention_iv, this.holder.inviteOrFollowBtn);
        }
        // Recorded for both follow and unfollow, after the request or dialog has been started.
        RecentContactsAdapter.setPendingPosition(this.adapter, this.position);
      }
    }
  }
}
