/*
 * When its flag is true, the button asks the system to restart the app's package and then finishes
 * the current activity. When the flag is false, the click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;

import com.calnoto.weibo.utils.UIUtils;

public final class RestartAppClickListener implements DialogInterface.OnClickListener {
	
	final boolean sendBroadcast;

	final UIUtils that;
	public RestartAppClickListener(UIUtils uiUtils, boolean sendBroadcast) {
		this.that = uiUtils;
		this.sendBroadcast = sendBroadcast;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (sendBroadcast) {
			try {
				((ActivityManager) UIUtils.getContext(that).getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(UIUtils.getContext(that).getPackageName());
				((Activity) UIUtils.getContext(that)).finish();
			} catch (Exception e) {
				// Any failure above, including a context that is not an Activity, falls back to
				// killing this process; errors from that step are ignored.
				try {
					Process.killProcess(Process.myPid());
				} catch (Exception e2) {
				}
			}
		}
	}
}
