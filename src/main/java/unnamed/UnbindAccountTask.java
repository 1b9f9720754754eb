/*
 * Removes an account from the local database on a background thread and returns the remaining
 * users. On the main thread it logs in the first of them. When none remain, it clears the current
 * account and opens the signed-out screen.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.NewUnLoginActivity;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.UIUtils;

import java.util.List;

/**
 * 解绑了当前账号登录所用的平台: 删除该账号，再登录剩下的第一个账号；一个不剩时回到未登录页
 */
public final class UnbindAccountTask extends AsyncTask<String, String, List> {
	final BindManageActivity activity;
	final UserLoginInfo info;

	public UnbindAccountTask(BindManageActivity activity, UserLoginInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	protected final List doInBackground(String... params) {
		// A null info falls back to the current account held by MainConstants.
		UserLoginInfo account = info != null ? info : MainConstants.getAccount();
		DB.getInstance(activity).deleteAccount(account.getUserId());
		// The delete and the update run before queryUsers, so the returned list reflects both.
		DB.getInstance(activity).updateLoginUserAll();
		return DB.getInstance(activity).queryUsers();
	}

	@Override
	protected final void onPostExecute(List users) {
		if (users == null || users.isEmpty()) {
			MainConstants.setAccount(null);
			// popAllExcept is given BindManageActivity. This activity then finishes itself after
			// starting the signed-out screen.
			UIUtils.popAllExcept(BindManageActivity.class);
			activity.startActivity(new Intent(activity, NewUnLoginActivity.class));
			activity.finish();
		} else {
			// Only the first remaining user is used. The order is whatever queryUsers returns.
			activity.accountLogin((UserLoginInfo) users.get(0));
		}
	}
}
