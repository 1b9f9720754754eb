/*
 * Handles timed messages for the video player. It runs a self-repeating once-a-second tick, an
 * idle check that hides the controls, and an update of the position and total-time labels.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;

import com.calnoto.weibo.player.VideoPlayer;
import com.calnoto.weibo.utils.LogUtil;

public final class VideoPlayerHandler extends Handler{
	final VideoPlayer player;

	public VideoPlayerHandler(VideoPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 100001:
				DateFormat.format("hh:mm:ss",
						System.currentTimeMillis());
				// Re-posting code 100001 after 1000 ms keeps this tick repeating from one first
				// message.
				VideoPlayer.getHandler(player).sendEmptyMessageDelayed(100001, 1000);
				break;
	
			case 100002:
				VideoPlayer.hideControlsIfIdle(player);
				break;
	
			case 100003:
				// Position and duration are cast to int before secToTime formats them.
				VideoPlayer.getCurrentTimeText(player).setText(VideoPlayer.secToTime((int)VideoPlayer.getPosition(player)));
				VideoPlayer.getTotalTimeText(player).setText(VideoPlayer.secToTime((int)VideoPlayer.getDuration(player)));
				LogUtil.i("FullVideoActivity_mPassDuration : " + " / "
						+ "nowtime : " + VideoPlayer.getPosition(player) + "/ " + "secToTime((int) nowtime) : "
						+ VideoPlayer.secToTime((int) VideoPlayer.getPosition(player)));
				break;
	
			default:
				break;
		}
	}
}
