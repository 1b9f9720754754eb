/*
 * Handles a failed login request by closing the profile screen's progress dialog, when one exists,
 * and showing a "login failed" toast.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExtraProfileActivity;

/**
 * 登陆出错
 */
public final class OauthLoginErrorListener implements ErrorListener {
	
	final ExtraProfileActivity activity;
	
	public OauthLoginErrorListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		
		// A null progress dialog is skipped; the toast is still shown.
		if (null != ExtraProfileActivity.getProgressDialog(activity)) {
			ExtraProfileActivity.getProgressDialog(activity).dismiss();// 请求出错后取消进度框
		}
		
		Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
	}
}
