/*
 * Handles the reply to a third-party bind request. It parses the reply into the activity's OAuth
 * login info and shows a toast on a parse failure or a server error. Otherwise it copies the user
 * id and name from the embedded user. A positive user id counts as bound: the account is tagged
 * with the activity's third-party type and saved by BindUserSaveTask, which then opens the main
 * screen.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.ExtraProfileActivity;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 绑定请求的响应监听器
 */
public final class OauthBindListener implements Listener<Object> {
	
	final ExtraProfileActivity activity;
	
	public OauthBindListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(Object json, Request request) {
		String result = (String) json;
		// Null or empty replies are ignored without any message.
		if (null != result && !"".equals(result)) {
			
			try {
				// On a JSONException the stored login info is not replaced, so the checks below
				// see whatever it held before.
				ExtraProfileActivity.setOauthLoginInfo(activity, ParserJson.parseOauth2Access_token(result));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if (null == ExtraProfileActivity.getOauthLoginInfo(activity)) {// 1.网络差/其他
				Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
				
			} else if (null != ExtraProfileActivity.getOauthLoginInfo(activity).getErrorInfo()) {// 3.返回错误
				Toast.makeText(activity, ExtraProfileActivity.getOauthLoginInfo(activity).getErrorInfo().getError_description(), Toast.LENGTH_SHORT).show();
				
			} else {
				
				ExtraProfileActivity.getOauthLoginInfo(activity).setUserId(ExtraProfileActivity.getOauthLoginInfo(activity).getUser().getUserID());
				ExtraProfileActivity.getOauthLoginInfo(activity).setUserName(ExtraProfileActivity.getOauthLoginInfo(activity).getUser().getUserName());
				
				if (ExtraProfileActivity.getOauthLoginInfo(activity).getUserId() > 0) { // 绑定成功！(userId>0说明 绑定成功!)
					
					ExtraProfileActivity.getOauthLoginInfo(activity).setFrom(ExtraProfileActivity.getThirdPartType(activity));
					// The task reaches the activity through this listener's field.
					new BindUserSaveTask(this).execute();
					
				} else {// 2.绑定错误
					if (ExtraProfileActivity.getOauthLoginInfo(activity) != null)
						Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
