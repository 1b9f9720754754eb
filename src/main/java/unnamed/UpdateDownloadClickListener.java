/*
 * Starts downloading the new client from the update bean's URL, then clears slot 3 of
 * MainNewActivity.nums and broadcasts that the new-version state has changed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.bean.UpdateClientBean;
import com.calnoto.weibo.net.DownloadTask;
import com.calnoto.weibo.utils.UIUtils;

public final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
	
	final UpdateClientBean updateBean;
	final UIUtils that;
	public UpdateDownloadClickListener(UIUtils uiUtils, UpdateClientBean updateBean) {
		this.that = uiUtils;
		this.updateBean = updateBean;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The URL is passed through the constructor, and execute receives a single empty string.
		new DownloadTask(UIUtils.getContext(that), updateBean.getUpdateURL()).execute(new String[] { "" });
		// Cleared before the com.calnoto.isNewVersion broadcast, so receivers already see slot 3 at
		// zero.
		MainNewActivity.nums[3] = 0;
		UIUtils.getContext(that).sendBroadcast(new Intent("com.calnoto.isNewVersion"));
	}
}
