/*
 * Stops full-screen playback when any dialog button is pressed; the button index is ignored, so
 * every choice leads to the same stop trigger.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.FullVideoActivity;

public final class FullVideoDialogClickListener
  implements DialogInterface.OnClickListener
{
  final FullVideoActivity activity;

  public FullVideoDialogClickListener(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    FullVideoActivity.triggerStopPlayback(this.activity);
  }
}
