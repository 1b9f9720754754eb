/*
 * Acts on the button chosen in the clear-cache confirmation dialog: it can ask the activity to
 * clear the cache and closes the given DialogHint.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.myview.DialogHint;

public final class ClearCacheClickListener implements DialogInterface.OnClickListener {

	final DialogHint dialog;
	final SettingActivity activity;

	public ClearCacheClickListener(SettingActivity activity, DialogHint dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// Case 0 has no break, so it clears the cache and then runs case 1's dismiss. A which of 1
		// only dismisses, and other values do nothing.
		case 0:
			activity.clearCache();
		case 1:
			this.dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
