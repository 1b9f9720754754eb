/*
 * Asks the video screen to finish on any button of its dialog, since the index of the pressed
 * button is not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.VideoActivity;

/**
 * 对话框按钮点击后回调
 *
 */
public final class VideoActivityDialogClickListener implements DialogInterface.OnClickListener{
	final VideoActivity activity;

	public VideoActivityDialogClickListener(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VideoActivity.requestFinish(activity);
	}
}
