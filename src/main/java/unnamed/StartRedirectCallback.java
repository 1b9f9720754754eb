/*
 * Handles the message that ends StartActivity. A what of 1 opens MainNewActivity and passes the
 * activity's toWhere value as an extra, and any other value opens NewUnLoginActivity. The start
 * activity is then finished.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.StartActivity;

public final class StartRedirectCallback
  implements Handler.Callback
{
  final StartActivity activity;

  public StartRedirectCallback(StartActivity paramStartActivity)
  {
    this.activity = paramStartActivity;
  }

  @Override
  public final boolean handleMessage(Message paramMessage)
  {
    Intent localIntent = new Intent();
    if (paramMessage.what == 1)
    {
      localIntent.setClass(this.activity.getBaseContext(), MainNewActivity.class);
      localIntent.putExtra("toWhere", StartActivity.getToWhere(this.activity));
    }
    else
      localIntent.setClass(this.activity.getBaseContext(), NewUnLoginActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.finish();
    // Returning false lets the Handler's own handleMessage run as well.
    return false;
  }
}
