/*
 * Volley error callback for the saved-account login. It closes the activity's autoDissmissDialog
 * and shows the network error toast whatever the VolleyError holds.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;

/**
 * accountLogin 请求失败: 关闭等待框并提示
 */
public final class LoginDismissErrorListener implements Response.ErrorListener {
	final LoginActivity activity;

	public LoginDismissErrorListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		// No null check is made here, so autoDissmissDialog must already exist when this callback
		// runs.
		activity.autoDissmissDialog.dismiss();
		Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
	}
}
