/*
 * Writes the current account back to the database on its own thread, using the context of the
 * UIUtils held by the response listener that started it.
 */
package unnamed;

import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.UIUtils;

final class UserDbUpdateThread extends Thread {
	final UserInfoResponseListener responseListener;

	UserDbUpdateThread(UserInfoResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public final void run() {
		DB db = DB.getInstance(UIUtils.getContext(this.responseListener.that));
		db.updateByUserId(MainConstants.getAccount(), 1);
	}
}
