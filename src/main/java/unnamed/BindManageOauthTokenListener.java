/*
 * Handles the login reply when switching to another own account. The reply is parsed with
 * LoginSuccessListener.parse, the saved password is stored on the result, and that result becomes
 * the current account. The DB login flags are then updated and the main screen opens.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

/**
 * 用保存的用户名密码登录另一个自有账号的返回: 该账号成为默认登录后进入主界面
 */
public final class BindManageOauthTokenListener implements Response.Listener {
	final BindManageActivity activity;

	public BindManageOauthTokenListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		UserLoginInfo info = LoginSuccessListener.parse(response);
		// A reply that cannot be parsed, or one without a user, stops here and leaves the current
		// account and the DB rows as they were.
		if (info == null || info.getUser() == null) {
			Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		info.setPassword(BindManageActivity.getUserPassword(activity));
		info.setFrom(0);
		MainConstants.setAccount(info);
		DB db = DB.getInstance(activity);
		db.updateLoginUserAll();
		db.updateByUserId(info, 1);
		db.updateLoginUser(BindManageActivity.getBoundUserId(activity), 1);
		BindManageActivity.startMainActivity(activity, info);
	}
}
