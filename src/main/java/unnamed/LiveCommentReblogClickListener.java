/*
 * Opens the compose screen in blog type 4 for a live comment, with request code 141, once a
 * logged-in account is confirmed. The bundle carries the source and blog ids, the attachment type
 * and a deleted-source flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.SendBlogActivity;
import com.calnoto.weibo.adapter.LiveCommentAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class LiveCommentReblogClickListener
  implements View.OnClickListener
{
  final LiveCommentAdapter adapter;
  final ArrayOfVMicroBlog blog;

  public LiveCommentReblogClickListener(LiveCommentAdapter paramLiveCommentAdapter, ArrayOfVMicroBlog paramArrayOfVMicroBlog)
  {
    this.adapter = paramLiveCommentAdapter;
    this.blog = paramArrayOfVMicroBlog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // A user id of 0 is treated as logged out: the login prompt is shown and nothing else happens.
    if (MainConstants.getAccount().getUserId() == 0)
    {
      UIUtils.loginAttention(LiveCommentAdapter.getActivity(this.adapter));
      return;
    }
    Intent localIntent = new Intent();
    localIntent.setClass(LiveCommentAdapter.getActivity(this.adapter), SendBlogActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putInt("blogType", 4);
    localBundle.putBoolean("liveCommend", true);
    localBundle.putInt("fromID", this.blog.getFromID());
    localBundle.putInt("blogID", this.blog.getId());
    // a repost whose source status is missing counts as deleted
    boolean bool = (this.blog.getBlogType() == 2) && ((this.blog.getFromStatus() == null) || (this.blog.getFromStatus().equals("null")));
    // For example, type 2 with fromStatus null or the text "null" gives true; any other type gives
    // false.
    localBundle.putBoolean("isReblogDelete", bool);
    // isReBlog is always false from this listener.
    localBundle.putBoolean("isReBlog", false);
    localBundle.putInt("ReAttachType", this.blog.getAttachType());
    // Only a positive fromID prefills the text as //@user:content; otherwise no blogContent extra
    // is set.
    if (this.blog.getFromID() > 0)
      localBundle.putString("blogContent", "//@" + this.blog.getUserName() + ":" + this.blog.getContent());
    localIntent.putExtras(localBundle);
    LiveCommentAdapter.getActivity(this.adapter).startActivityForResult(localIntent, 141);
  }
}
