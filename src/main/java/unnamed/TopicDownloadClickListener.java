/*
 * Handles a menu tap in TopicActivity. The menu is closed, and then the app checked by
 * isInstalledCalnotoLive is launched if it is installed. Otherwise a DownloadApkTask fetches its
 * APK from the URL in UrlConstants.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.TopicActivity;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.DownloadApkTask;
import com.calnoto.weibo.utils.UIUtils;

public final class TopicDownloadClickListener
  implements View.OnClickListener
{
  final TopicActivity activity;

  public TopicDownloadClickListener(TopicActivity paramTopicActivity)
  {
    this.activity = paramTopicActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    TopicActivity.dismissMenu(this.activity);
    if (UIUtils.isInstalledCalnotoLive(TopicActivity.getContext(this.activity)))
    {
      new Intent();
      // The launch intent comes from the package manager for the fixed package name, and returning
      // afterwards skips the download.
      Intent localIntent2 = TopicActivity.getContext(this.activity).getPackageManager().getLaunchIntentForPackage("com.calnoto.activity");
      localIntent2.setFlags(337641472);
      TopicActivity.getContext(this.activity).startActivity(localIntent2);
      return;
    }
    // The task gets a display name and one empty string argument.
    new DownloadApkTask(this.activity, UrlConstants.getWeiZhiBoLoadUrl(), "微直播").execute(new String[] { "" });
  }
}
