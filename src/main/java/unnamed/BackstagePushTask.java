/*
 * Runs on a timer tick to check pending uploads and, only when the app is not in the foreground,
 * to read new posts for a push notification.
 */
package unnamed;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.service.BackstageService;
import com.calnoto.weibo.utils.LogUtil;

import java.util.TimerTask;

public final class BackstagePushTask extends TimerTask {
	final BackstageService service;

	public BackstagePushTask(BackstageService service) {
		super();
		this.service = service;
	}

	@Override
	public final void run() {
		LogUtil.e("pushMessage m_TimerTask   0");
		// The upload check runs on every tick, before and regardless of the foreground test.
		BackstageService.getUploadDataService(service).checkUploadData(BackstageService.getPreferencesUtils(service));
		// 客户端在运行中就不在提示
		if (BackstageService.isTopActivity(BackstageService.getServiceContext(service))) {
			LogUtil.i("pushMessage the application is running");
		} else {
			LogUtil.e("pushMessage m_TimerTask    1");
			// Reading needs a stored access token and the per-user notify preference, which counts
			// as true when it was never set.
			if (MainConstants.getAccount().getAccess_token() != null) {
				if (BackstageService.getPreferencesUtils(service).getBoolean("isPushNotify" + MainConstants.getAccount().getUserId(), true)) {
					BackstageService.readPushMessage(service);
				}
			}
		}
	}
}
