/*
 * Applies the vertical volume seek bar to the music stream and mirrors the resulting volume back
 * to the bar, the stored value and the mute button image.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.calnoto.weibo.myview.VerticalSeekBar;
import com.calnoto.weibo.player.FullVideoActivity;

public final class VolumeSeekBarListener
  implements VerticalSeekBar.OnSeekBarChangeListener
{
  final FullVideoActivity activity;

  public VolumeSeekBarListener(FullVideoActivity fullVideoActivity)
  {
    this.activity = fullVideoActivity;
  }

  public final void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser)
  {
    // Flag 1 shows the system volume UI.
    FullVideoActivity.getAudioManager(this.activity).setStreamVolume(3, progress, 1);
    // The volume is read back from AudioManager, so the stored value and the bar follow what the
    // system set rather than the raw progress.
    FullVideoActivity.setCurrentVolume(this.activity, FullVideoActivity.getAudioManager(this.activity).getStreamVolume(3));
    FullVideoActivity.getVolumeSeekBar(this.activity).setProgress(FullVideoActivity.getCurrentVolume(this.activity));
    // A volume of 0 shows the muted image, the same image the mute button uses.
    if (FullVideoActivity.getCurrentVolume(this.activity) == 0)
      FullVideoActivity.getVolumeButton(this.activity).setBackgroundResource(R.drawable.control_volume2);
    else
      FullVideoActivity.getVolumeButton(this.activity).setBackgroundResource(R.drawable.control_volume);
    // Each change restarts the hide timer, as the mute button does.
    FullVideoActivity.triggerHideTimer(this.activity);
  }

  public final void onStartTrackingTouch(VerticalSeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(VerticalSeekBar seekBar)
  {
  }
}
