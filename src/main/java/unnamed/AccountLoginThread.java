/*
 * Calls the database's updateLoginUserAll on its own thread, then logs in the first account left
 * in the owning DeleteAccountTask's list. That task starts this thread only when the list is not
 * empty.
 */
package unnamed;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

final class AccountLoginThread extends Thread {

	final DeleteAccountTask task;

	AccountLoginThread(DeleteAccountTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		DB.getInstance(task.activity).updateLoginUserAll();
		UserLoginInfo info = task.accounts.get(0);
		task.activity.accountLogin(info);
	}
}
