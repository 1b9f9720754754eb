/*
 * Stops the full-screen video activity's playback when its dialog is cancelled, for example with
 * the back key, by calling the activity's stop trigger.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.FullVideoActivity;

public final class FullVideoDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final FullVideoActivity activity;

  public FullVideoDialogCancelListener(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    FullVideoActivity.triggerStopPlayback(this.activity);
  }
}
