/*
 * Handles a dialog button by asking the drawing activity for portrait orientation and then
 * finishing it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.pm.ActivityInfo;

import com.calnoto.weibo.TuYaActivity;

public final class TuYaExitDialogListener implements OnClickListener {

	final TuYaActivity activity;

	public TuYaExitDialogListener(TuYaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.finish();
	}

}
