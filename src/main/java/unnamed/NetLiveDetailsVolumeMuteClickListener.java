/*
 * Mute toggle for the live player's volume button. It picks a direction from the activity's stored
 * current volume, not the stream's. It then sets the music stream, seek bar, button icon and
 * stored volume to match, and restarts the hide timer of the controls. The stored volume is shared
 * with NetLiveDetailsVolumeSeekBarListener.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.calnoto.weibo.NetLiveDetailsAct;
import com.calnoto.weibo.R;

public final class NetLiveDetailsVolumeMuteClickListener implements View.OnClickListener {
  final NetLiveDetailsAct liveActivity;

  public NetLiveDetailsVolumeMuteClickListener(NetLiveDetailsAct liveActivity) {
    this.liveActivity = liveActivity;
  }

  @Override
  public void onClick(View v) {
    // Toggles the volume. Unmuting restores a third of the maximum, e.g. max 15 gives 5. Integer
    // division gives 0 when the maximum is below 3.
    if(NetLiveDetailsAct.getCurrentVolume(liveActivity) == 0){
      // A flags value of 0 asks AudioManager for no system volume UI or sound while the level
      // changes.
      NetLiveDetailsAct.getAudioManager(liveActivity).setStreamVolume(AudioManager.STREAM_MUSIC, NetLiveDetailsAct.getMaxVolume(liveActivity)/3, 0);
      NetLiveDetailsAct.getVolumeSeekBar(liveActivity).setProgress(NetLiveDetailsAct.getMaxVolume(liveActivity)/3);
      NetLiveDetailsAct.getVolumeButton(liveActivity).setBackgroundResource(R.drawable.live_mediacontroller_play_volume_icon);
      // Unlike the seek bar path, this stores the computed value and does not read the stream
      // volume back.
      NetLiveDetailsAct.setCurrentVolume(liveActivity, NetLiveDetailsAct.getMaxVolume(liveActivity)/3);
    } else {
      NetLiveDetailsAct.getAudioManager(liveActivity).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
      NetLiveDetailsAct.getVolumeSeekBar(liveActivity).setProgress(0);
      NetLiveDetailsAct.getVolumeButton(liveActivity).setBackgroundResource(R.drawable.live_mediacontroller_play_volume_mut_icon);
      NetLiveDetailsAct.setCurrentVolume(liveActivity, 0);
    }

    // This runs in both branches, so every toggle keeps the controls on screen longer.
    NetLiveDetailsAct.resetHideTimerFor(liveActivity);
  }
}
