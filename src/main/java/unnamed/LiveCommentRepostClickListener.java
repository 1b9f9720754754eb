/*
 * Opens the compose screen in blog type 2 to repost a live comment, with request code 142. It
 * first requires a logged-in account. It then refuses, with a toast, a post whose reblog has no
 * user name. Otherwise it passes ids, names, the attachment type and the whole blog as a
 * serializable extra.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class LiveCommentRepostClickListener
  implements View.OnClickListener
{
  final LiveCommentAdapter adapter;
  final ArrayOfVMicroBlog blog;

  public LiveCommentRepostClickListener(LiveCommentAdapter paramLiveCommentAdapter, ArrayOfVMicroBlog paramArrayOfVMicroBlog)
  {
    this.adapter = paramLiveCommentAdapter;
    this.blog = paramArrayOfVMicroBlog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A user id of 0 is treated as logged out: the login prompt is shown and the repost is not
    // started.
    if (MainConstants.getAccount().getUserId() == 0)
    {
      UIUtils.loginAttention(LiveCommentAdapter.getActivity(this.adapter));
      return;
    }
    // a repost whose original author is gone cannot be reposted
    if ((this.blog.getBlogType() != 1) && (this.blog.getReBlog() != null) && ((this.blog.getReBlog().getUserName() == null) || ("".equals(this.blog.getReBlog().getUserName()))))
    {
      // Type 1 posts skip this check, as do posts with no reblog. Only a present reblog with a
      // null or empty user name reaches this toast, which uses the str_weibo_deleted resource.
      Toast.makeText(LiveCommentAdapter.getActivity(this.adapter), LiveCommentAdapter.getActivity(this.adapter).getResources().getString(R.string.str_weibo_deleted), Toast.LENGTH_LONG).show();
      return;
    }
    Intent localIntent = new Intent();
    localIntent.setClass(LiveCommentAdapter.getActivity(this.adapter), SendBlogActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt("blogType", 2);
    localBundle.putBoolean("liveCommend", true);
    localBundle.putInt("fromID", this.blog.getFromID());
    localBundle.putInt("blogID", this.blog.getId());
    localBundle.putBoolean("isReBlog", false);
    localBundle.putInt("ReAttachType", this.blog.getAttachType());
    localBundle.putString("userName", this.blog.getUserName());
    // With no reblog the extra is stored as null, so the call never dereferences a missing reblog.
    localBundle.putString("reUserName", this.blog.getReBlog() != null ? this.blog.getReBlog().getUserName() : null);
    localBundle.putSerializable("blog", this.blog);
    // As with the reblog path, only a positive fromID adds a //@user:content prefill.
    if (this.blog.getFromID() > 0)
      localBundle.putString("blogContent", "//@" + this.blog.getUserName() + ":" + this.blog.getContent());
    localIntent.putExtras(localBundle);
    LiveCommentAdapter.getActivity(this.adapter).startActivityForResult(localIntent, 142);
  }
}
