/*
 * Error callback for the profile info request. It stops the refresh spinner, sets the fragment's
 * user to the current account's user from MainConstants, and calls showData, the same display step
 * the success listener uses.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.NewMyFragment;
import com.calnoto.weibo.constants.MainConstants;

/**
 * 资料请求失败时停止刷新并显示缓存的账号资料
 */
public final class NewMyUserInfoErrorListener implements Response.ErrorListener {
	final NewMyFragment fragment;

	public NewMyUserInfoErrorListener(NewMyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error, Request request) {
		NewMyFragment.getRefreshLayout(fragment).setRefreshing(false);
		NewMyFragment.setUser(fragment, MainConstants.getAccount().getUser());
		fragment.showData();
	}
}
