/*
 * Opens the blog detail screen for a hot recommended post. The post goes in the blog extra, and
 * request code 118 sends the result back to the hosting Activity. A NewUnLoginActivity host opens
 * the screen directly; any other host first requires a logged-in account.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.DetailBlogActivity;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.adapter.HotRecommendAdapter;
import com.calnoto.weibo.bean.ArrayOfVMicroBlog;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.UIUtils;

public final class HotBlogClickListener
  implements View.OnClickListener
{
  final HotRecommendAdapter adapter;
  final ArrayOfVMicroBlog blog;

  public HotBlogClickListener(HotRecommendAdapter paramHotRecommendAdapter, ArrayOfVMicroBlog paramArrayOfVMicroBlog)
  {
    this.adapter = paramHotRecommendAdapter;
    this.blog = paramArrayOfVMicroBlog;
  }

  @Override
  public final void onClick(View paramView)
  {
    // This branch runs before the login check, so the unlogged screen never sees the login prompt.
    if ((HotRecommendAdapter.getContext(this.adapter) instanceof NewUnLoginActivity))
    {
      Intent localIntent2 = new Intent(HotRecommendAdapter.getContext(this.adapter), DetailBlogActivity.class);
      localIntent2.putExtras(new Bundle());
      localIntent2.putExtra("blog", this.blog);
      ((Activity)HotRecommendAdapter.getContext(this.adapter)).startActivityForResult(localIntent2, 118);
      return;
    }
    // A user id of 0 is treated as not logged in: the tap shows the login prompt and opens
    // nothing.
    if (MainConstants.getAccount().getUserId() == 0)
    {
      UIUtils.loginAttention(HotRecommendAdapter.getContext(this.adapter));
      return;
    }
    // The intent built here is the same as in the first branch; only the route to it differs.
    Intent localIntent1 = new Intent(HotRecommendAdapter.getContext(this.adapter), DetailBlogActivity.class);
    localIntent1.putExtras(new Bundle());
    localIntent1.putExtra("blog", this.blog);
    ((Activity)HotRecommendAdapter.getContext(this.adapter)).startActivityForResult(localIntent1, 118);
  }
}
