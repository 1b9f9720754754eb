/*
 * Forwards each click on the play/pause button to the video screen's resumePause method.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.player.VideoActivity;

public final class VideoActivityPlayPauseClickListener implements View.OnClickListener{
	final VideoActivity activity;

	public VideoActivityPlayPauseClickListener(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.resumePause();
	}
}
