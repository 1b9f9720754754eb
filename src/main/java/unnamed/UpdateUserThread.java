/*
 * Runs updateByUserId on a separate thread with the profile activity's login info and 1, using the
 * activity held by the given listener.
 */
package unnamed;

import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.sqlite.DB;

final class UpdateUserThread extends Thread {
	final ExtraProfileOAuthResponseListener listener;
	
	UpdateUserThread(ExtraProfileOAuthResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		DB.getInstance(listener.activity).updateByUserId(ExtraProfileActivity.getUserLoginInfo(listener.activity), 1);
	}
}
