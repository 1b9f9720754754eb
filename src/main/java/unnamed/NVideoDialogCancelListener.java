/*
 * When the video activity's dialog is cancelled, resumes the activity from its paused state and
 * then resumes its music player, logging the resume.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.LogUtil;

public final class NVideoDialogCancelListener
  implements DialogInterface.OnCancelListener
{
  final NVideoActivity activity;

  public NVideoDialogCancelListener(NVideoActivity videoActivity)
  {
    this.activity = videoActivity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.activity.resumePause();
    LogUtil.e("NVideoActivity", "mp3Player.resume1");
    NVideoActivity.getMusicPlayer(this.activity).resume();
  }
}
