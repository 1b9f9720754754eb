/*
 * Applies background results on the handler's thread. A what of 0 carries the cache size text from
 * CacheSizeCalculator for the label, and a what of 1 carries a draft count in arg1.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.SettingActivity;

public final class SettingMessageHandler extends Handler {

	final SettingActivity activity;

	public SettingMessageHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			final String sizeText = (String) msg.obj;
			SettingActivity.getCacheSizeView(activity).setText(sizeText);
			break;
		case 1:
			activity.refreshDraftByCount(msg.arg1);
			break;
		default:
			break;
		}
	}
}
