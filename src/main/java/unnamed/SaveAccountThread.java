/*
 * Runs updateByUserId on its own thread with the refreshed login info and the value 1. It gets its
 * context from the listener's fragment activity, and OauthTokenListener starts it after a
 * successful token refresh.
 */
package unnamed;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

final class SaveAccountThread extends Thread
{
	final UserLoginInfo loginInfo;
	final OauthTokenListener listener;
	
	SaveAccountThread(OauthTokenListener listener, UserLoginInfo loginInfo) {
		super();
		this.listener = listener;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void run() {
		DB.getInstance(listener.fragment.getActivity()).updateByUserId(loginInfo, 1);
	}
}
