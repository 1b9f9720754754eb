/*
 * Drives timed UI updates on the video screen from message codes. It runs a clock that re-posts
 * itself each second, hides the controls after five idle seconds, and refreshes the position and
 * duration labels.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;

import com.calnoto.weibo.player.VideoActivity;

/**
 * 隐藏遥控器
 *
 */
public final class VideoActivityHandler extends Handler{
	final VideoActivity activity;

	public VideoActivityHandler(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			/**
			 * 显示当前系统时间
			 */
			case 100001:
				CharSequence systemTime = DateFormat.format("hh:mm:ss",System.currentTimeMillis());
				VideoActivity.getCurrentTimeView(activity).setText(systemTime);
				// Re-posting the same code keeps the clock ticking once a second from a single
				// first message.
				VideoActivity.getHandler(activity).sendEmptyMessageDelayed(100001, 1000);
				break;
	
			/**
			 * 五秒后自动隐藏
			 */
			case 100002:
				// 8 is View.GONE, so hiding is only tried while the top panel is shown.
				if(8 != VideoActivity.getTopPanel(activity).getVisibility()){
					// time is how far past the 5-second idle mark it now is: a last action 5200 ms
					// ago gives 200 and hides, while 6000 ms ago gives 1000 and does not; a last
					// action time of 0 always hides.
					long time = System.currentTimeMillis() - VideoActivity.getLastActionTime(activity) - 5000L;
					if ((time < 500 && time > -1) || (0 == VideoActivity.getLastActionTime(activity))) {
						VideoActivity.getTopPanel(activity).setVisibility(View.GONE);
						VideoActivity.getControlBar(activity).setVisibility(View.GONE);
						VideoActivity.updateControls(activity);
					}
				}
				break;
				
			/**
			 * 修改当前播放器时间
			 */
			case 100003:
				VideoActivity.getDurationView(activity).setText(VideoActivity.secToTime((int)VideoActivity.getDuration(activity)));
				VideoActivity.getPositionView(activity).setText(VideoActivity.secToTime((int)VideoActivity.getCurrentTime(activity)));
				break;
	
			default:
				break;
		}
	}
}
