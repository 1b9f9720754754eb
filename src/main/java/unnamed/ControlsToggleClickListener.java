/*
 * Shows or hides the full-screen player's title, control, touch and cover layers together on a
 * click, using the title view's visibility as the state for all four.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.player.FullVideoActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class ControlsToggleClickListener
  implements View.OnClickListener
{
  final FullVideoActivity activity;

  public ControlsToggleClickListener(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final void onClick(View view)
  {
    // 0 is View.VISIBLE, so a title that is gone or invisible counts as hidden, and all four
    // layers are then shown.
    if (FullVideoActivity.getTitleView(this.activity).getVisibility() != 0)
    {
      FullVideoActivity.getTitleView(this.activity).setVisibility(View.VISIBLE);
      FullVideoActivity.getControlLayout(this.activity).setVisibility(View.VISIBLE);
      FullVideoActivity.getTouchLayout(this.activity).setVisibility(View.VISIBLE);
      FullVideoActivity.getCoverLayout(this.activity).setVisibility(View.VISIBLE);
      // Showing restarts the hide timer and refreshes the status display, while hiding does
      // neither.
      FullVideoActivity.triggerHideTimer(this.activity);
      FullVideoActivity.refreshStatus(this.activity);
      LogUtil.i("title is gong " + FullVideoActivity.isPopupShowing(this.activity));
      return;
    }
    LogUtil.i("title is visible " + FullVideoActivity.isPopupShowing(this.activity));
    FullVideoActivity.getTitleView(this.activity).setVisibility(View.GONE);
    FullVideoActivity.getControlLayout(this.activity).setVisibility(View.GONE);
    FullVideoActivity.getTouchLayout(this.activity).setVisibility(View.GONE);
    FullVideoActivity.getCoverLayout(this.activity).setVisibility(View.GONE);
  }
}
