/*
 * Passes every seek bar progress change to the video activity as the music volume, whether or not
 * the user moved the thumb; touch start and stop are ignored.
 */
package unnamed;

import android.widget.SeekBar;

import com.calnoto.weibo.player.NVideoActivity;

public final class NVideoSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final NVideoActivity activity;

  public NVideoSeekBarListener(NVideoActivity videoActivity)
  {
    this.activity = videoActivity;
  }

  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    NVideoActivity.updateMusicVolumeProgress(this.activity, progress);
  }

  public final void onStartTrackingTouch(SeekBar seekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar seekBar)
  {
  }
}
