/*
 * Toggles mute for the full-screen player: at volume 0 it restores half the maximum, otherwise it
 * sets 0, and it keeps the seek bar, the button image and the stored volume in step.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.view.View;

import com.calnoto.weibo.player.FullVideoActivity;

public final class VolumeMuteClickListener
  implements View.OnClickListener
{
  final FullVideoActivity activity;

  public VolumeMuteClickListener(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final void onClick(View view)
  {
    if (FullVideoActivity.getCurrentVolume(this.activity) == 0)
    {
      // Stream 3 is the music stream and flag 0 shows no system UI; with a maximum of 15, the
      // integer half is 7.
      FullVideoActivity.getAudioManager(this.activity).setStreamVolume(3, FullVideoActivity.getMaxVolume(this.activity) / 2, 0);
      FullVideoActivity.getVolumeSeekBar(this.activity).setProgress(FullVideoActivity.getMaxVolume(this.activity) / 2);
      FullVideoActivity.getVolumeButton(this.activity).setBackgroundResource(R.drawable.control_volume);
      FullVideoActivity.setCurrentVolume(this.activity, FullVideoActivity.getMaxVolume(this.activity) / 2);
    }
    else
    {
      FullVideoActivity.getAudioManager(this.activity).setStreamVolume(3, 0, 0);
      FullVideoActivity.getVolumeSeekBar(this.activity).setProgress(0);
      FullVideoActivity.getVolumeButton(this.activity).setBackgroundResource(R.drawable.control_volume2);
      FullVideoActivity.setCurrentVolume(this.activity, 0);
    }
    // Both branches restart the hide timer.
    FullVideoActivity.triggerHideTimer(this.activity);
  }
}
