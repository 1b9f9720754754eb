/*
 * Sets the music stream volume when the user drags the volume seek bar. It then matches the bar,
 * the stored volume and the mute button image to the level the system actually applied.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.calnoto.weibo.R;
import com.calnoto.weibo.player.VideoActivity;

public final class VideoActivityVolumeSeekListener implements SeekBar.OnSeekBarChangeListener{
	final VideoActivity activity;

	public VideoActivityVolumeSeekListener(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Changes made in code, such as setProgress calls, arrive with fromUser false and are
		// ignored here.
		if(fromUser){
			VideoActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI);
			// The stream is read back instead of using progress, so the stored value is whatever
			// level the audio manager kept.
			VideoActivity.setCurrentVolume(activity, VideoActivity.getAudioManager(activity).getStreamVolume(AudioManager.STREAM_MUSIC));
			VideoActivity.getVolumeSeekBar(activity).setProgress(VideoActivity.getCurrentVolume(activity));
			if(VideoActivity.getCurrentVolume(activity) == 0) {
				VideoActivity.getMuteButton(activity).setBackgroundResource(R.drawable.full_btn_volume_off);
			}else {
				VideoActivity.getMuteButton(activity).setBackgroundResource(R.drawable.full_btn_volume_on);
			}
			VideoActivity.restartControlTimer(activity);
		}
	}
}
