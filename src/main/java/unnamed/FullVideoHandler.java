/*
 * Runs the full-screen player's timed UI work on a handler and picks the work by message code.
 * Code 100001 queues itself again a second later, and 100002 hides the controls and the quality
 * popup once the idle time has passed. Code 100003 writes the current position and the duration as
 * text.
 */
package unnamed;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.calnoto.weibo.player.FullVideoActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class FullVideoHandler extends Handler
{
  final FullVideoActivity activity;

  public FullVideoHandler(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    switch (message.what)
    {
    case 100001:
      DateFormat.format("hh:mm:ss", System.currentTimeMillis());
      // The message goes through the activity's handler with a 1000 ms delay, so each delivery
      // queues the next one.
      FullVideoActivity.getHandler(this.activity).sendEmptyMessageDelayed(100001, 1000L);
      break;
    case 100002:
      // 8 is View.GONE, so nothing is done when the title is already gone.
      if (8 != FullVideoActivity.getTitleView(this.activity).getVisibility())
      {
        // hide the controls about five seconds after the last action
        long elapsed = System.currentTimeMillis() - FullVideoActivity.getLastActionTime(this.activity) - 5000L;
        // elapsed is the time past the 5 s mark: a last action at 10000 ms and now at 15200 ms
        // gives 200, which lies in the 0 to 499 window and hides the controls, while now at 14000
        // gives -1000 and keeps them. A last action time of 0 hides at once.
        if ((elapsed < 500L) && (elapsed > -1L) || (0L == FullVideoActivity.getLastActionTime(this.activity)))
        {
          FullVideoActivity.getTitleView(this.activity).setVisibility(View.GONE);
          FullVideoActivity.getControlLayout(this.activity).setVisibility(View.GONE);
          FullVideoActivity.getTouchLayout(this.activity).setVisibility(View.GONE);
          FullVideoActivity.getCoverLayout(this.activity).setVisibility(View.GONE);
          if ((FullVideoActivity.getPopupWindow(this.activity) != null) && (FullVideoActivity.getPopupWindow(this.activity).isShowing()))
          {
            // The quality style is reset before the popup is dismissed, in the same order as the
            // touch and resolution handlers use.
            FullVideoActivity.resetQualityStyle(this.activity);
            FullVideoActivity.getPopupWindow(this.activity).dismiss();
          }
          FullVideoActivity.refreshStatus(this.activity);
        }
      }
      break;
    case 100003:
      // Both times go through secToTime after a cast to int, and the duration text starts with a
      // slash so that the two views read as position/duration.
      FullVideoActivity.getCurrentTimeView(this.activity).setText(FullVideoActivity.secToTime((int)FullVideoActivity.getCurrentTime(this.activity)));
      FullVideoActivity.getDurationView(this.activity).setText("/" + FullVideoActivity.secToTime((int)FullVideoActivity.getDuration(this.activity)));
      LogUtil.i("FullVideoActivity_mPassDuration :  / nowtime : " + FullVideoActivity.getCurrentTime(this.activity) + "/ secToTime((int) nowtime) : " + FullVideoActivity.secToTime((int)FullVideoActivity.getCurrentTime(this.activity)));
      break;
    default:
      break;
    }
  }
}
