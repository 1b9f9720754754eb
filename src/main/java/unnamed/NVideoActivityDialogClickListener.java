/*
 * Any button of the video screen's dialog deletes the draft and exits the screen, because the
 * index of the pressed button is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.player.NVideoActivity;

/**
 * 对话框按钮点击后删除草稿
 *
 */

public final class NVideoActivityDialogClickListener implements DialogInterface.OnClickListener{
	final NVideoActivity activity;

	public NVideoActivityDialogClickListener(NVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		NVideoActivity.deleteDraftAndExit(activity);
	}
}
