/*
 * Handles the reply to a third-party login request, storing the parsed result in the activity's
 * third-party login info. After a successful parse without error info it copies the user id and
 * name from the embedded user. A positive id is tagged with source 0 and saved by
 * LoginUserSaveTask, which then opens the main screen. Other outcomes show a toast.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 登陆请求的响应监听器
 */
public final class OauthLoginListener implements Listener<Object> {
	
	final ExtraProfileActivity activity;
	
	public OauthLoginListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object json, Request request) {
		String result = (String) json;
		// Null or empty replies skip straight to closing the progress dialog.
		if (null != result && !"".equals(result)) {
			try {
				// A JSONException leaves the previously stored login info in place.
				ExtraProfileActivity.setThirdPartLoginInfo(activity, ParserJson.parseOauth2Access_token(result.toString()));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (null == ExtraProfileActivity.getThirdPartLoginInfo(activity)) {//1.网络差/其他
				Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
				// This early return skips the progress-dialog dismissal at the end of the method.
				return;

			} else if (null != ExtraProfileActivity.getThirdPartLoginInfo(activity).getErrorInfo()) {//3.返回错误
				
				Toast.makeText(activity, ExtraProfileActivity.getThirdPartLoginInfo(activity).getErrorInfo().getError_description(), Toast.LENGTH_SHORT).show();
			} else {
				
				ExtraProfileActivity.getThirdPartLoginInfo(activity).setUserId(ExtraProfileActivity.getThirdPartLoginInfo(activity).getUser().getUserID());
				ExtraProfileActivity.getThirdPartLoginInfo(activity).setUserName(ExtraProfileActivity.getThirdPartLoginInfo(activity).getUser().getUserName());
				
				if (ExtraProfileActivity.getThirdPartLoginInfo(activity).getUserId() > 0) {// 登陆成功！(userId>0说明 看作登陆成功!)
					LogUtil.i("ExtraProfileActivity_ExtraLoginService_getUserId() > 0");
					// Source 0 is the value AccountUnbindListener treats as the app's own account.
					ExtraProfileActivity.getThirdPartLoginInfo(activity).setFrom(0);
					new LoginUserSaveTask(this).execute();
					
				} else {// 3.登陆错误
					if (ExtraProfileActivity.getThirdPartLoginInfo(activity) != null)
						Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		// Every path except the unparsed-reply return reaches this dismissal.
		if (ExtraProfileActivity.getProgressDialog(activity) != null) {
			ExtraProfileActivity.getProgressDialog(activity).dismiss();// 请求返回后取消进度框
		}
	}
}
