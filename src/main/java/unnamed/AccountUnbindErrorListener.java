/*
 * Handles a failed unbind request from the profile screen by closing the activity's shared
 * progress dialog and showing a short "modify failed" toast.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.ExtraProfileActivity;

/**
 * 解绑失败的监听器
 */
public final class AccountUnbindErrorListener implements ErrorListener {
	
	final ExtraProfileActivity activity;
	
	public AccountUnbindErrorListener(ExtraProfileActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		
		ExtraProfileActivity.getProgressDialog(activity).dismiss();// 请求出错后取消进度框

		// The same toast is shown for every error, whatever the VolleyError holds.
		Toast.makeText(activity, R.string.modify_failed, Toast.LENGTH_SHORT).show();
	}
}
