/*
 * Saves the given login info on a background thread through DB.updateByUserId with a second
 * argument of 1. This keeps the SQLite write off the thread that handled the message.
 */
package unnamed;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.sqlite.DB;

class LoginUpdateThread extends Thread{
	
	UserLoginInfo info;
	LoginInfoCallback owner;
	
	LoginUpdateThread(LoginInfoCallback owner,UserLoginInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void run() {
		DB.getInstance(CalnotoApp.getInstance()).updateByUserId(
				info,
				1);
	}
	
}
