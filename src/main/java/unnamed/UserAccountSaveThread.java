/*
 * Runs updateByUserId on a separate thread for the account given at construction, taking the
 * context from the editor activity that the listener holds.
 */
package unnamed;

import com.calnoto.weibo.EditorUserActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

final class UserAccountSaveThread extends Thread {
	final UserUpdateListener listener;
	final UserLoginInfo account;
	
	UserAccountSaveThread(UserUpdateListener listener, UserLoginInfo account) {
		this.listener = listener;
		this.account  = account;
	}

	@Override
	public final void run() {
		DB.getInstance(EditorUserActivity.getContext(listener.activity)).updateByUserId(account,1);
	}
}
