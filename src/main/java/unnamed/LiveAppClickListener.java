/*
 * Closes the popup and then opens the live app if UIUtils reports it installed. Otherwise it
 * starts a download task for that app.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.calnoto.weibo.CircleFragment;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.DownloadApkTask;
import com.calnoto.weibo.utils.UIUtils;

/**
 * @description 直播点击
 * 
 */
public final class LiveAppClickListener implements OnClickListener {

	final CircleFragment fragment;
	
	public LiveAppClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.closeBtnPopupWindow();
		
		boolean isInstalledCalnotoLive = UIUtils.isInstalledCalnotoLive(fragment);
		if (isInstalledCalnotoLive) {
			Intent intent = new Intent();
		
			PackageManager packageManager = fragment.getPackageManager();
			// The package manager supplies the app's launch intent, which replaces the empty
			// intent created above.
			intent = packageManager.getLaunchIntentForPackage("com.calnoto.activity");
			// These flags start the app in a new task, clear any activities above it, and reset
			// the task if needed.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			fragment.startActivity(intent);
			
		} else {
				// The download runs with the URL from UrlConstants and a display title.
				new DownloadApkTask(fragment, UrlConstants.getWeiZhiBoLoadUrl(), "微直播").execute("");
		}
	}

}
