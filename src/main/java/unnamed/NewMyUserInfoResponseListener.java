/*
 * Handles the profile info reply. It parses a user into the fragment, stops the refresh spinner,
 * and then either shows the data or sends an error through dealError.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.NewMyFragment;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 个人中心资料请求的回调：解析失败时用缓存的账号资料，令牌过期时重新获取
 */
public final class NewMyUserInfoResponseListener implements Listener {
	final NewMyFragment fragment;

	public NewMyUserInfoResponseListener(NewMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object obj, Request request) {
		String response = (String) obj;
		// A null or empty reply returns before the spinner is stopped, so it keeps spinning.
		if (response == null || "".equals(response)) {
			return;
		}
		try {
			NewMyFragment.setUser(fragment, ParserJson.parseUser(response, "users"));
		} catch (JSONException e) {
			e.printStackTrace();
			// On a parse error, the account's cached user takes the place of the parsed one before
			// the checks below.
			NewMyFragment.setUser(fragment, MainConstants.getAccount().getUser());
		}
		NewMyFragment.getRefreshLayout(fragment).setRefreshing(false);
		if (NewMyFragment.getUser(fragment).getErrorInfo() != null) {
			// A new token is requested only when dealError returns false. In both cases the method
			// returns without calling showData.
			if (!NewMyFragment.getUser(fragment).getErrorInfo().dealError(fragment)) {
				fragment.addGetAccesstokenService("您的登陆信息已过期，请重新刷新个人信息");
			}
			return;
		}
		fragment.showData();
	}
}
