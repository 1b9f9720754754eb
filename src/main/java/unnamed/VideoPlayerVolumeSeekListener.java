/*
 * Applies the vertical volume bar's progress to the music stream. It then matches the stored
 * volume, the bar and the mute image to the level the system reports, and schedules the hiding of
 * the controls again.
 */
package unnamed;

import android.media.AudioManager;

import com.calnoto.weibo.R;
import com.calnoto.weibo.myview.VerticalSeekBar;
import com.calnoto.weibo.player.VideoPlayer;

public final class VideoPlayerVolumeSeekListener implements VerticalSeekBar.OnSeekBarChangeListener{
	final VideoPlayer player;

	public VideoPlayerVolumeSeekListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onStopTrackingTouch(VerticalSeekBar seekBar) {
		
	}

	@Override
	public final void onStartTrackingTouch(VerticalSeekBar seekBar) {
		
	}

	@Override
	public final void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		// There is no fromUser check, so progress changes made in code also set the stream.
		VideoPlayer.getAudioManager(player).setStreamVolume(AudioManager.STREAM_MUSIC, progress, -2);
		// The stored value comes from reading the stream back, and a value of 0 shows the
		// volume-off image.
		VideoPlayer.setCurrentVolume(player, VideoPlayer.getAudioManager(player).getStreamVolume(AudioManager.STREAM_MUSIC));
		VideoPlayer.getVolumeBar(player).setProgress(VideoPlayer.getCurrentVolume(player));
		if(VideoPlayer.getCurrentVolume(player) == 0) {
			VideoPlayer.getMuteButton(player).setBackgroundResource(R.drawable.full_btn_volume_off);
		}else {
			VideoPlayer.getMuteButton(player).setBackgroundResource(R.drawable.full_btn_volume_on);
		}
		VideoPlayer.scheduleHideControls(player);
	}
}
