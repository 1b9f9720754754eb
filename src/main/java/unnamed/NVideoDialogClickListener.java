/*
 * Handles the video activity's dialog by button index, either resuming playback or finishing it
 * and possibly returning to the main screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.UIUtils;

public final class NVideoDialogClickListener
  implements DialogInterface.OnClickListener
{
  final NVideoActivity activity;

  public NVideoDialogClickListener(NVideoActivity videoActivity)
  {
    this.activity = videoActivity;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    switch (which)
    {
    // Index 0 resumes the activity and its music player, the same steps a cancel takes.
    case 0:
      this.activity.resumePause();
      LogUtil.e("NVideoActivity", "mp3Player.resume3");
      NVideoActivity.getMusicPlayer(this.activity).resume();
      break;
    case 1:
      NVideoActivity.finishPlayback(this.activity);
      // Index 1 finishes playback; if popActivityExit returns false and the account's user ID is
      // above 0, the shared preferences are cleared and MainNewActivity is started.
      if ((!UIUtils.popActivityExit(MainNewActivity.class)) && (MainConstants.getAccount().getUserId() > 0))
      {
        Intent intent = new Intent(this.activity, MainNewActivity.class);
        NVideoActivity.clearSharedPreferences(this.activity);
        this.activity.startActivity(intent);
      }
      break;
    default:
      break;
    }
  }
}
