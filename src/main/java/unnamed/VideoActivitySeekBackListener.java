/*
 * Jumps playback back by a fixed offset from the seek bar's current progress, moves the bar to
 * match, then restarts the controls timer.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.player.VideoActivity;

/**
 * 点击减少快BUTTON进度回调
 *
 */
public final class VideoActivitySeekBackListener implements View.OnClickListener{
	final VideoActivity activity;
	final int offset;

	public VideoActivitySeekBackListener(VideoActivity activity, int offset) {
		super();
		this.activity = activity;
		this.offset = offset;
	}

	@Override
	public final void onClick(View v) {
		// The progress is read before it is changed, so at progress 50 with offset 10 the player
		// seeks to 40 and the bar is set to 40.
		VideoActivity.getMediaPlayer(activity).seek(VideoActivity.getProgressSeekBar(activity).getProgress() - offset);
		VideoActivity.getProgressSeekBar(activity).setProgress(VideoActivity.getProgressSeekBar(activity).getProgress() - offset);
		VideoActivity.restartControlTimer(activity);
	}
}
