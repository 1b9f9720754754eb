/*
 * Dialog button handler that saves the current share as a draft through saveDraft and then
 * finishes the activity, in that order.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.NineShootShareActivity;

/**
 * 取消分享的Button
 */
public final class ShareCancelClickListener implements DialogInterface.OnClickListener {
	final NineShootShareActivity activity;

	public ShareCancelClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		NineShootShareActivity.saveDraft(activity);
		activity.finish();
	}
}
