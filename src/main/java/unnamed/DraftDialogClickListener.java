/*
 * Dialog handler that, when which equals 1, reopens NVideoActivity with the current draft and an
 * origin code, then finishes this activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;
import com.calnoto.weibo.player.NVideoActivity;

/**
 * 对话弹出框的监听器
 */
public final class DraftDialogClickListener implements DialogInterface.OnClickListener {
	final NineShootShareActivity activity;

	public DraftDialogClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Only which == 1 acts; any other button or item index falls to default and has no effect.
		switch (which) {
		case 1:

			Intent intentTransCode = new Intent(activity, NVideoActivity.class);
			intentTransCode.putExtra("draftBean", NineShootShareActivity.getDraft(activity));
			// fromWhere is sent as the enum ordinal, and only for FROM_DRAFT or FROM_NINE_SHARE;
			// any other origin starts the video screen without a fromWhere extra.
			if (NineShootShareActivity.getFromWhere(activity) == FROMWHERE.FROM_DRAFT) {
				intentTransCode.putExtra("fromWhere", FROMWHERE.FROM_DRAFT.ordinal());
			} else if (NineShootShareActivity.getFromWhere(activity) == FROMWHERE.FROM_NINE_SHARE) {
				intentTransCode.putExtra("fromWhere", FROMWHERE.FROM_NINE_SHARE.ordinal());
			}
			activity.startActivity(intentTransCode);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
