/*
 * Handles the reply to a username and password login, and supplies the parse and save helpers that
 * LoginResponseListener reuses. The reply string becomes a UserLoginInfo. If it has no user, a
 * toast shows the server's error description or a generic failure text. If it has a user, the
 * password and source 0 are attached, the account is stored as the default, and control moves to
 * MainNewActivity or the main screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 用户名密码登录的返回: 保存账号并设为默认登录，然后进入主界面(从九秒拍分享来的回到分享页)
 */
public final class LoginSuccessListener implements Response.Listener {
	final LoginActivity activity;

	public LoginSuccessListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		// The dialog is closed before parsing, so it goes away on both success and failure.
		Dialog dialog = LoginActivity.getProgressDialog(activity);
		if (dialog != null) {
			dialog.dismiss();
		}
		UserLoginInfo info = parse(response);
		if (info == null || info.getUser() == null) {
			// 错误返回时提示服务器的说明(如密码错误)
			String msg = info == null || info.getErrorInfo() == null ? null
					: info.getErrorInfo().getError_description();
			Toast.makeText(activity, msg != null ? msg : activity.getString(R.string.login_failed),
					Toast.LENGTH_SHORT).show();
			return;
		}
		info.setPassword(LoginActivity.getPassword(activity));
		info.setFrom(0);
		save(activity, info);
		// The sharing entry starts MainNewActivity through startAndFinish. All other logins use
		// openMainActivity.
		if (LoginActivity.isFromNineShare(activity)) {
			LoginActivity.startAndFinish(activity, new Intent(activity, MainNewActivity.class));
		} else {
			LoginActivity.openMainActivity(activity);
		}
	}

	/** 保存账号并设为默认登录(其余账号不再是默认) */
	static void save(LoginActivity activity, UserLoginInfo info) {
		// The account is set in the activity and in MainConstants first. The database write
		// follows.
		LoginActivity.setLoginInfo(activity, info);
		MainConstants.setAccount(info);
		DB db = DB.getInstance(activity);
		// Every stored account is updated first. The row written with flag 1 afterwards is then
		// the only default.
		db.updateLoginUserAll();
		// A user id that already exists is updated in place, so logging in again never adds a
		// duplicate row.
		if (db.isExist(info.getUserId())) {
			db.updateByUserId(info, 1);
		} else {
			db.insert(info, 1);
		}
	}

	/** 解析登录/注册返回的账号，有用户时取出其 id 与名字; 解析不了时为 null */
	static UserLoginInfo parse(Object response) {
		try {
			// The cast expects a String reply. A JSONException returns null, which callers treat
			// the same as a reply without a user.
			UserLoginInfo info = ParserJson.parseOauth2Access_token((String) response);
			if (info != null && info.getUser() != null) {
				// The id and name are copied up from the nested user, because save looks the row
				// up by getUserId.
				info.setUserId(info.getUser().getUserID());
				info.setUserName(info.getUser().getUserName());
			}
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
