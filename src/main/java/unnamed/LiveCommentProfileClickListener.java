/*
 * Opens another user's profile from a live comment, passing the comment's user object as the user
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;

public final class LiveCommentProfileClickListener
  implements View.OnClickListener
{
  final LiveCommentAdapter adapter;
  final ArrayOfVMicroBlog blog;

  public LiveCommentProfileClickListener(LiveCommentAdapter paramLiveCommentAdapter, ArrayOfVMicroBlog paramArrayOfVMicroBlog)
  {
    this.adapter = paramLiveCommentAdapter;
    this.blog = paramArrayOfVMicroBlog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Nothing happens unless the adapter allows entering other users and the account, its user and
    // a non-empty user name all exist. The checks run left to right, so each later call is made
    // only on a non-null account.
    if ((!LiveCommentAdapter.isAllowIntoOtherUser(this.adapter)) || (MainConstants.getAccount() == null) || (MainConstants.getAccount().getUser() == null) || (MainConstants.getAccount().getUserName() == null) || (MainConstants.getAccount().getUserName().equals("")))
      return;
    Intent localIntent = new Intent(LiveCommentAdapter.getActivity(this.adapter), OtherProfileActivity.class);
    localIntent.putExtra("user", this.blog.getUser());
    LiveCommentAdapter.getActivity(this.adapter).startActivity(localIntent);
  }
}
