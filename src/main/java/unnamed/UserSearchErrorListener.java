/*
 * Handles a failed user search on the add-friends screen. Page 1 ends the refresh, any later page
 * ends a load-more, and then a data error toast shows.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.AddFriendsActivity;
import com.calnoto.weibo.R;

/**
 * 全局搜索失败：结束刷新并提示
 */
public final class UserSearchErrorListener implements Response.ErrorListener {
	final AddFriendsActivity activity;

	public UserSearchErrorListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request request) {
		if (AddFriendsActivity.getPage(activity) == 1) {
			AddFriendsActivity.getSearchListView(activity).onRefreshComplete(true);
		} else {
			AddFriendsActivity.getSearchListView(activity).onMoreComplete(true);
		}
		// The toast shows on both branches, after the list has left its loading state.
		Toast.makeText(activity, R.string.getdataerror, Toast.LENGTH_SHORT).show();
	}
}
