/*
 * Handles a tap that either opens another installed app or starts downloading its installer. The
 * activity's popup is dismissed first. If UIUtils reports the app as installed, its launch intent
 * is started from the host context. Otherwise a DownloadApkTask is built, stored on the activity
 * and run.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.calnoto.weibo.ActivitesDetailActivity;
import com.calnoto.weibo.constants.UrlConstants;
import com.calnoto.weibo.utils.DownloadApkTask;
import com.calnoto.weibo.utils.UIUtils;

public final class ActivityLaunchClickListener implements View.OnClickListener {

				/**
				 * Host screen that supplies the popup, the context and the download-task slot this
				 * listener uses.
				 */
				final ActivitesDetailActivity activity;
				
				public ActivityLaunchClickListener(ActivitesDetailActivity activity) {
		this.activity = activity;
	}

	@Override
				public final void onClick(View v) {
					ActivitesDetailActivity.dismissPopup(activity);
					if (UIUtils.isInstalledCalnotoLive(ActivitesDetailActivity.getHostContext(activity))) {
						Intent intent = new Intent();
						PackageManager packageManager = ActivitesDetailActivity.getHostContext(activity).getPackageManager();
						// The empty Intent created above is replaced by the launch intent for the
						// hard-coded package name.
						intent = packageManager
								.getLaunchIntentForPackage("com.calnoto.activity");
						// NEW_TASK, CLEAR_TOP and RESET_TASK_IF_NEEDED start the other app in its
						// own task instead of stacking it on this one.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
						ActivitesDetailActivity.getHostContext(activity).startActivity(intent);
					} else {
						DownloadApkTask downloadTask = new DownloadApkTask(
								activity,
								UrlConstants.getWeiZhiBoLoadUrl(),"微直播");
						// The task is stored on the activity before execute, so the activity can
						// reach the running download; execute gets an empty string.
						ActivitesDetailActivity.setDownloadTask(activity, downloadTask);
						ActivitesDetailActivity.getDownloadTask(activity).execute("");
					}
				}
			}
