/*
 * Runs when a login-info message arrives. If the message carries a UserLoginInfo, it copies the
 * current account's password onto it, makes it the current account in MainConstants and saves it
 * to the database on a LoginUpdateThread. A short toast is shown in every case.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.upload.UploadListenerImp;

public class LoginInfoCallback implements Handler.Callback{

	final UploadListenerImp listener;
	
	public LoginInfoCallback(UploadListenerImp listener){
		this.listener = listener;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (null != msg.obj) {
			// 获取该用户的登录信息
			UserLoginInfo userInfo = (UserLoginInfo) msg.obj;
			// 取得密码 存入新账户
			userInfo.setPassword(MainConstants.getAccount().getPassword());
			// The current account is replaced before the database write starts, so readers of
			// MainConstants see the new info even if the save has not finished.
			MainConstants.setAccount(userInfo);

			new LoginUpdateThread(this, userInfo).start();
		}
		Toast.makeText(CalnotoApp.getInstance(), "", Toast.LENGTH_SHORT).show();

		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	
	}

}
