/*
 * Background thread that saves the login info held by its owner's UploadListenerImp through
 * DB.updateByUserId with 1. It reads that value when run() executes, not when the thread is
 * created.
 */
package unnamed;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.upload.UploadListenerImp;

final class OAuthUpdateThread extends Thread{
	
	OAuthResponseListener owner;
	
	OAuthUpdateThread(OAuthResponseListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {

		// 更新数据库中的账户记录
		DB.getInstance(CalnotoApp.getInstance())
				.updateByUserId(
						UploadListenerImp.getUserLoginInfo(owner.listener),
						1);

	}
}
