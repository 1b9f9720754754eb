/*
 * Thread that writes login state to the local database. It updates the saved login record by user
 * ID, passing 1, then inserts or updates the fragment's current user. Once started, this disk work
 * runs off the caller's thread.
 */
package unnamed;

import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.fragments.TabMyFragment;
import com.calnoto.weibo.sqlite.DB;

public final class UserLoginSaveThread extends Thread {
    final TabMyFragment fragment;
    final UserLoginInfo loginInfo;

    public UserLoginSaveThread(TabMyFragment fragment, UserLoginInfo loginInfo) {
        this.fragment = fragment;
        this.loginInfo = loginInfo;
    }

    @Override
    public void run() {
        DB.getInstance(fragment.getActivity()).updateByUserId(loginInfo, 1);
        DB.getInstance(fragment.getActivity()).insertOrUpdateUser(TabMyFragment.getUser6(fragment), false);
    }
}
