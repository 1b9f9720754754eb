/*
 * Passes each click on the player's view to its toggleControls helper.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.player.VideoPlayer;

public final class VideoPlayerToggleListener implements View.OnClickListener{
	final VideoPlayer player;

	public VideoPlayerToggleListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		VideoPlayer.toggleControls(player);
	}
}
