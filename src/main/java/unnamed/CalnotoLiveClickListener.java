/*
 * Closes the fragment's button popup. If UIUtils reports the app with the given package name as
 * installed, it starts that app; otherwise a DownloadApkTask fetches its APK from the URL in
 * UrlConstants.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.HomeCircleFragment;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.DownloadApkTask;
import com.calnoto.weibo.utils.UIUtils;

/**
 * Launches the live app if installed, otherwise downloads it.
 * 
 */
public final class CalnotoLiveClickListener implements View.OnClickListener {

	final HomeCircleFragment fragment;

	public CalnotoLiveClickListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.closeBtnPopupWindow();
		if (UIUtils.isInstalledCalnotoLive(fragment)) {
			Intent intent = new Intent();
			intent = fragment.getPackageManager().getLaunchIntentForPackage(
					"com.calnoto.activity");
			// NEW_TASK puts the app in its own task, and CLEAR_TOP with RESET_TASK_IF_NEEDED
			// clears activities above the launched one when that task is already running.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			fragment.startActivity(intent);
		} else
			new DownloadApkTask(fragment, UrlConstants.getWeiZhiBoLoadUrl(),
					"微直播").execute(new String[] { "" });
	}
}
