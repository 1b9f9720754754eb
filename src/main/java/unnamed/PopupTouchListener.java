/*
 * Dismisses the full-screen player's quality popup on any touch while it is showing, resetting the
 * quality style first and clearing the activity's reference after.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.player.FullVideoActivity;

public final class PopupTouchListener
  implements View.OnTouchListener
{
  final FullVideoActivity activity;

  public PopupTouchListener(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    if ((FullVideoActivity.getPopupWindow(this.activity) != null) && (FullVideoActivity.getPopupWindow(this.activity).isShowing()))
    {
      FullVideoActivity.resetQualityStyle(this.activity);
      FullVideoActivity.getPopupWindow(this.activity).dismiss();
      FullVideoActivity.clearPopupWindow(this.activity);
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it.
    return false;
  }
}
