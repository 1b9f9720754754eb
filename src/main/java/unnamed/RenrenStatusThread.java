/*
 * Worker thread that calls BindManageActivity.getRenrenAcount off the main thread and reports the
 * outcome to the activity's Renren handler.
 */
package unnamed;

import com.calnoto.weibo.BindManageActivity;

/**
 * 在子线程取人人帐号名: 取到时 handler 102 显示，出错时 -1 提示并注销
 */
public final class RenrenStatusThread extends Thread {
	final BindManageActivity activity;

	public RenrenStatusThread(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String result = activity.getRenrenAcount();
		// Only the exact string "error" maps to -1; any other result, null included, gives 102.
		BindManageActivity.getRenrenHandler(activity).sendEmptyMessage("error".equals(result) ? -1 : 102);
	}
}
