/*
 * Error callback for the password login request. It dismisses LoginActivity's progress dialog when
 * one is present, then shows the network error toast.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;

/**
 * 密码登录请求失败(网络): 关闭进度框并提示
 */
public final class LoginFailureListener implements Response.ErrorListener {
	final LoginActivity activity;

	public LoginFailureListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		Dialog dialog = LoginActivity.getProgressDialog(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
		// The VolleyError is not examined, so this same network message appears for every kind of
		// request failure.
		Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
