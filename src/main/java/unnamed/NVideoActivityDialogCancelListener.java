/*
 * When the video screen's dialog is cancelled, deletes the current draft and leaves the screen
 * through the activity's helper, with no further checks.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.NVideoActivity;

/**
 * 对话框取消后删除草稿
 *
 */
public final class NVideoActivityDialogCancelListener implements DialogInterface.OnCancelListener{
	final NVideoActivity activity;

	public NVideoActivityDialogCancelListener(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		NVideoActivity.deleteDraftAndExit(activity);
	}
}
