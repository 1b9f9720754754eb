/*
 * Background thread that writes the activity's current detail message to the local database, then
 * clears it. It also finishes the activity when finishWhenDone is set.
 */
package unnamed;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.sqlite.DB;

public final class SaveTalkThread extends Thread {

    final DetailPriMsgActivity activity;
    final boolean finishWhenDone;

    public SaveTalkThread(DetailPriMsgActivity activity, boolean finishWhenDone) {
        this.activity = activity;
        this.finishWhenDone = finishWhenDone;
    }

	@Override
	public final void run() {
		DB.getInstance(activity).insertDetailMsgTalk(DetailPriMsgActivity.getDetailMessage(activity));
		// Cleared only after the insert, which reads it.
		DetailPriMsgActivity.setDetailMessage(activity, null);
		if (finishWhenDone) {
			activity.finish();
		}
	}

}
