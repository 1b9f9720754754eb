/*
 * Handler callback that hides the activity's recording overlay for any delivered message, whatever
 * its what value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.DetailPriMsgActivity;

public final class HideViewHandler implements Handler.Callback {

	final DetailPriMsgActivity activity;

    public HideViewHandler(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
		DetailPriMsgActivity.getRecordingOverlay(activity).setVisibility(View.GONE);
		// Returning false lets the owning Handler's own handleMessage run as well.
		return false;
	}

}
