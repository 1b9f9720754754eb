/*
 * Asks the video screen to finish when its dialog is cancelled, the same outcome as a button click
 * in the matching click listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.VideoActivity;

/**
 * 对话框取消后回调
 *
 */
public final class VideoActivityDialogCancelListener implements DialogInterface.OnCancelListener{
	final VideoActivity activity;

	public VideoActivityDialogCancelListener(VideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		VideoActivity.requestFinish(activity);
	}
}
