/*
 * Handles the restart dialog for switching network mode. Index 0 stores the opposite of the
 * current UrlConstants.NET_MODE as net_mode and then ends the app's process. Any other index does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.UrlConstants;

public final class SettingNetModeRestartClickListener implements DialogInterface.OnClickListener {

	final Preferences preferences;
	final SettingActivity activity;

	public SettingNetModeRestartClickListener(SettingActivity activity,
			Preferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		// which holds either the clicked item's index or a negative button constant such as
		// BUTTON_POSITIVE, so only item 0 matches.
		case 0:
			// Stores the opposite of the current net mode, then kills the process. The write has
			// to come first, because nothing after killProcess runs.
			preferences.putBoolean("net_mode", !UrlConstants.NET_MODE);
			int pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
			break;
		default:
			break;
		}
	}
}
