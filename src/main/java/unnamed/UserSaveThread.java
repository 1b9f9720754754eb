/*
 * Writes the logged-in account and then the fragment's current user to the database, off the main
 * thread.
 */
package unnamed;

import com.calnoto.weibo.NewMyFragment;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

/**
 * 在后台线程保存登录信息和当前用户资料
 */
public final class UserSaveThread extends Thread {
	final NewMyFragment fragment;
	final UserLoginInfo loginInfo;

	public UserSaveThread(NewMyFragment fragment, UserLoginInfo loginInfo) {
		this.fragment = fragment;
		this.loginInfo = loginInfo;
	}

	@Override
	public void run() {
		DB.getInstance(fragment).updateByUserId(loginInfo, 1);
		// The user is read from the fragment when the thread runs, not when it is built.
		DB.getInstance(fragment).insertOrUpdateUser(NewMyFragment.getUser(fragment), false);
	}
}
