/*
 * Volley listener for an OAuth2 access-token reply. It parses the JSON into a UserLoginInfo held
 * on the UploadListenerImp and, when the reply has no error info, fills in the user id and name
 * from the embedded user. It then copies the current account's password onto it, installs it as
 * the current account and starts OAuthUpdateThread to save it.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public class OAuthResponseListener implements Listener{

	final UploadListenerImp listener;
	
	public OAuthResponseListener(UploadListenerImp listener){
		this.listener = listener;
	}
	
	@Override
	public void onResponse(Object response, Request request) {
		String strResponse = (String) response;
		// A null or empty response skips all parsing and goes straight to the toast.
		if (null != strResponse && !"".equals(strResponse)) {
			try {
				// 解析OAUTH2返回的json串
				UploadListenerImp.setUserLoginInfo(listener,
						ParserJson.parseOauth2Access_token(strResponse));
			} catch (JSONException e) {
				// On a parse error, setUserLoginInfo is never called, so the checks below act on
				// whatever login info the listener already held.
				e.printStackTrace();
			}
			// This early return also skips the toast at the end.
			if (null == UploadListenerImp.getUserLoginInfo(listener)) {
				return;
			}
			// When error info is present, only the copying of user id and name is skipped. The
			// password copy and the account replacement below still happen.
			if (UploadListenerImp.getUserLoginInfo(listener).getErrorInfo() == null) {

				// 设置用户名
				UploadListenerImp.getUserLoginInfo(listener).setUserId(
						UploadListenerImp.getUserLoginInfo(listener).getUser().getUserID());
				UploadListenerImp.getUserLoginInfo(listener).setUserName(
						UploadListenerImp.getUserLoginInfo(listener).getUser().getUserName());
			}

			// 取得密码 存入新账户
			UploadListenerImp.getUserLoginInfo(listener).setPassword(MainConstants.getAccount().getPassword());

			MainConstants.setAccount(UploadListenerImp.getUserLoginInfo(listener));

			new OAuthUpdateThread(this).start();
		}
		Toast.makeText(CalnotoApp.getInstance(), "", Toast.LENGTH_SHORT).show();
	
	}
	
}
