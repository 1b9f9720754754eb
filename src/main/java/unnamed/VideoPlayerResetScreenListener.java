/*
 * Asks the player's owning activity to run its resetScreen method on each click.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.player.VideoPlayer;

public final class VideoPlayerResetScreenListener implements View.OnClickListener{
	final VideoPlayer player;

	public VideoPlayerResetScreenListener(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onClick(View v) {
		player.activity.resetScreen();
	}
}
