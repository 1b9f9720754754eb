/*
 * Toggles mute for the video player. Volume 0 goes to half the maximum and any other volume goes
 * to 0. The stream, volume bar, mute image and stored volume are updated together, and then the
 * hiding of the controls is scheduled again.
 */
package unnamed;

import android.media.AudioManager;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.player.VideoPlayer;

public final class VideoPlayerMuteClickListener implements View.OnClickListener{
	final VideoPlayer player;

	public VideoPlayerMuteClickListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		if(VideoPlayer.getCurrentVolume(player) == 0) {
			// Half the maximum uses integer division, so a maximum of 15 gives 7.
			VideoPlayer.getAudioManager(player).setStreamVolume(AudioManager.STREAM_MUSIC, VideoPlayer.getMaxVolume(player)/2, -2);
			VideoPlayer.getVolumeBar(player).setProgress(VideoPlayer.getMaxVolume(player)/2);
			VideoPlayer.getMuteButton(player).setBackgroundResource(R.drawable.full_btn_volume_on);
			VideoPlayer.setCurrentVolume(player, VideoPlayer.getMaxVolume(player)/2);
		}else {
			VideoPlayer.getAudioManager(player).setStreamVolume(AudioManager.STREAM_MUSIC, 0, -2);
			VideoPlayer.getVolumeBar(player).setProgress(0);
			VideoPlayer.getMuteButton(player).setBackgroundResource(R.drawable.full_btn_volume_off);
			VideoPlayer.setCurrentVolume(player, 0);
		}
		VideoPlayer.scheduleHideControls(player);
	}
}
