/*
 * Toggles mute on the video screen. A zero volume is raised to half the maximum and any other
 * volume drops to zero. The stream, seek bar, button image and stored volume are set together.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.player.VideoActivity;

public final class VideoActivityMuteClickListener implements View.OnClickListener{
	final VideoActivity activity;

	public VideoActivityMuteClickListener(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(VideoActivity.getCurrentVolume(activity) == 0) {
			// Flags 0 sets the music stream without showing the system volume UI; with a maximum
			// of 15, integer division gives 7.
			VideoActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, VideoActivity.getMaxVolume(activity)/2, 0);
			VideoActivity.getVolumeSeekBar(activity).setProgress(VideoActivity.getMaxVolume(activity)/2);
			VideoActivity.getMuteButton(activity).setBackgroundResource(R.drawable.full_btn_volume_on);
			VideoActivity.setCurrentVolume(activity, VideoActivity.getMaxVolume(activity)/2);
		}else {
			VideoActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
			VideoActivity.getVolumeSeekBar(activity).setProgress(0);
			VideoActivity.getMuteButton(activity).setBackgroundResource(R.drawable.full_btn_volume_off);
			VideoActivity.setCurrentVolume(activity, 0);
		}
		// The controls' hide timer restarts after each toggle.
		VideoActivity.restartControlTimer(activity);
	}
}
