package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * accountLogin 用保存的账号重新取 token 的返回: 成功后该账号成为默认登录并进入主界面
 */
public final class LoginResponseListener implements Response.Listener {
	final LoginActivity activity;

	public LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		activity.autoDissmissDialog.dismiss();
		UserLoginInfo info = null;
		try {
			info = ParserJson.parseOauth2Access_token((String) response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (info == null || info.getUser() == null) {
			Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		info.setUserId(info.getUser().getUserID());
		info.setUserName(info.getUser().getUserName());
		info.setPassword(LoginActivity.getPassword(activity));
		info.setFrom(0);
		LoginActivity.setLoginInfo(activity, info);
		MainConstants.setAccount(info);
		DB db = DB.getInstance(activity);
		db.updateLoginUserAll();
		db.updateByUserId(info, 1);
		LoginActivity.openMainActivity(activity);
	}
}
