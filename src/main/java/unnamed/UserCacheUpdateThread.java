/*
 * Thread that writes user data to the local database away from the calling thread. It first
 * updates the record for the captured login info with flag 1, then inserts or updates the
 * fragment's current user info with false, in that order.
 */
package unnamed;

import com.calnoto.weibo.MyProfileFragment;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

public final class UserCacheUpdateThread extends Thread
{
    final MyProfileFragment fragment;
    final UserLoginInfo userInfo;

    public UserCacheUpdateThread(MyProfileFragment profilefragment, UserLoginInfo userlogininfo)
    {
        super();
        fragment = profilefragment;
        userInfo = userlogininfo;
    }

    public final void run()
    {
        DB.getInstance(fragment).updateByUserId(userInfo, 1);
        DB.getInstance(fragment).insertOrUpdateUser(MyProfileFragment.getUserInfo(fragment), false);
    }
}
