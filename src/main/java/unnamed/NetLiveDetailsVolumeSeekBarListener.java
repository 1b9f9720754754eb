/*
 * Applies movement of the volume bar to the music stream of the live player. onProgressChanged
 * writes the progress to the stream, stores the volume read back from it, redraws the bar and icon
 * from that value and restarts the hide timer. The start and stop tracking callbacks do nothing.
 * The stored volume is shared with the mute button listener, which uses it to choose between mute
 * and unmute.
 */
package unnamed;

import android.media.AudioManager;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.R;
import com.calnoto.weibo.myview.VerticalSeekBar;
import com.calnoto.weibo.myview.VerticalSeekBar.OnSeekBarChangeListener;

public final class NetLiveDetailsVolumeSeekBarListener implements OnSeekBarChangeListener {
  final NetLiveDetailsAct liveActivity;

  public NetLiveDetailsVolumeSeekBarListener(NetLiveDetailsAct liveActivity) {
    this.liveActivity = liveActivity;
  }

  @Override
  public void onStopTrackingTouch(VerticalSeekBar seekBar) {
  }

  @Override
  public void onStartTrackingTouch(VerticalSeekBar seekBar) {
  }

  @Override
  public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is never checked, so every change the bar reports is applied to the stream,
    // whatever its source.
    NetLiveDetailsAct.getAudioManager(liveActivity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    // Reads the volume back rather than trusting progress, so the stored value and the bar show
    // what the stream actually accepted.
    NetLiveDetailsAct.setCurrentVolume(liveActivity, NetLiveDetailsAct.getAudioManager(liveActivity).getStreamVolume(AudioManager.STREAM_MUSIC));
    NetLiveDetailsAct.getVolumeSeekBar(liveActivity).setProgress(NetLiveDetailsAct.getCurrentVolume(liveActivity));
    // The mute icon tracks the read-back volume: exactly 0 shows muted, anything else shows
    // normal.
    if(NetLiveDetailsAct.getCurrentVolume(liveActivity) == 0){
      NetLiveDetailsAct.getVolumeButton(liveActivity).setBackgroundResource(R.drawable.live_mediacontroller_play_volume_mut_icon);
    } else {
      NetLiveDetailsAct.getVolumeButton(liveActivity).setBackgroundResource(R.drawable.live_mediacontroller_play_volume_icon);
    }
    // Any change from the bar restarts the hide timer.
    NetLiveDetailsAct.resetHideTimerFor(liveActivity);
  }
}
