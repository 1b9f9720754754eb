/*
 * Calls SettingActivity.refreshDraft on whatever thread runs this Runnable. The returned count
 * goes to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.calnoto.weibo.SettingActivity;

/**
 * Counts drafts off the UI thread and posts the count as message 1, in arg1.
 */
public final class SettingDraftRefreshTask implements Runnable {

	final SettingActivity activity;

	public SettingDraftRefreshTask(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		int draftCount = activity.refreshDraft();
		// obtainMessage takes a pooled Message that already targets this handler.
		Message msg = SettingActivity.getHandler(activity).obtainMessage();
		msg.what = 1;
		msg.arg1 = draftCount;
		SettingActivity.getHandler(activity).sendMessage(msg);
	}
}
