/*
 * Handles the server reply to an account unbind request. It closes the shared progress dialog,
 * parses the "result" field into a BooleanBean and picks one of four outcomes: unparsed reply,
 * server error, success or plain failure. On success it re-authenticates the current account by
 * its source. Source 0 reads the stored password from the local account table and requests a new
 * token. Source 1 starts a third-party login with the saved Sina uid and token.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 解绑请求的响应监听器
 */
public final class AccountUnbindListener implements Listener<Object> {
	
	final ExtraProfileActivity activity;
	
	public AccountUnbindListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object json, Request request) {
		
		ExtraProfileActivity.getProgressDialog(activity).dismiss();// 请求返回后取消进度框
		
		// A null reply ends here without a message; the progress dialog has already been dismissed
		// above.
		if (null != json) {
			String result = json.toString();
			
			BooleanBean boo = null;
			try {
				// A JSONException leaves boo null, which the next branch reports as a failure.
				boo = ParserJson.parseBoolean(result, "result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (null == boo) {// 1.网络差/其他
				Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
				
			} else if (null != boo.getErrorInfo()) {// 3.返回错误
				
				// When dealError returns false, the activity queues its access-token service with
				// the unbind-specific message.
				if (!boo.getErrorInfo().dealError(activity)) {// 根据token错误提示相应错误信息并处理
					activity.addGetAccesstokenService(activity.getString(R.string.get_acctoken_service));
				}
				
			} else if (boo.getBolean()) {// 4.成功
				ExtraProfileActivity.getProgressDialog(activity).setMessage(activity.getString(R.string.get_acctoken_service_login));
				
				if (MainConstants.getAccount().getFrom() == 0) {// 自有账号
					// Every stored row whose accountuserid equals the current user id is read.
					// With several rows the last one's accountpassword wins, and with none the
					// activity's token keeps its earlier value.
					Cursor c = DB.getInstance(activity).query("account", null, "accountuserid=" + MainConstants.getAccount().getUserId(), null);
					while (c.moveToNext()) {
						ExtraProfileActivity.setAccessToken(activity, c.getString(c.getColumnIndexOrThrow("accountpassword")));
					}
					
					// The local row is deleted and a new token requested only when a token is
					// available; without one nothing more happens for this account type.
					if (ExtraProfileActivity.getAccessToken(activity) != null) {// 先清除 再重新请求accesstoken
						DB.getInstance(activity).deleteAccount(MainConstants.getAccount().getUserId());
						ExtraProfileActivity.requestAccessToken(activity);
					}
				}
				else if (MainConstants.getAccount().getFrom() == 1) {// sina
					ExtraProfileActivity.requestThirdPartLogin(activity, 
						String.valueOf(ExtraProfileActivity.getPreferences(activity).getSinaUid(MainConstants.getAccount().getUserId())),
						ExtraProfileActivity.getPreferences(activity).getSinaAccessToken(""+MainConstants.getAccount().getUserId()), "sina");
				} else {
					// Accounts whose source is neither 0 nor 1 fall back to the token service
					// called without arguments.
					activity.addGetAccesstokenService();
				}
			} else {// 2.失败
				Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
