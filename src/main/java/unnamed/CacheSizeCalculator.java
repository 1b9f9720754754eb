/*
 * Adds up the sizes of three local cache directories and formats the total as text. It posts that
 * text with what 0 to the activity's handler, and SettingMessageHandler shows it in the cache size
 * label.
 */
package unnamed;

import android.os.Message;

import com.calnoto.weibo.SettingActivity;
import com.calnoto.weibo.constants.MainConstants;

import java.text.DecimalFormat;

public final class CacheSizeCalculator implements Runnable {

	final SettingActivity activity;

	public CacheSizeCalculator(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
			double size = SettingActivity.getFileUtils(activity).getFileOrFilesSize(
					MainConstants.URL_LOCAL, 3)
					+ SettingActivity.getFileUtils(activity).getFileOrFilesSize(
							MainConstants.URL_PHOTO, 3)
					+ SettingActivity.getFileUtils(activity).getFileOrFilesSize(
							MainConstants.URL_AUDIO, 3);
			DecimalFormat df = new DecimalFormat("#.00");
			String sizeText = null;
			// Totals under 1 are multiplied by 1024 and get a "k" suffix; larger totals get "M".
			// For example, 0.5 gives "512.00k" and 1.5 gives "1.50M".
			if (size < 1) {
				sizeText = df.format(size * 1024) + "k";
			} else {
				sizeText = df.format(size) + "M";
			}

			Message msg = SettingActivity.getHandler(activity).obtainMessage();
			msg.what = 0;
			msg.obj = sizeText;
			SettingActivity.getHandler(activity).sendMessage(msg);
	}
}
