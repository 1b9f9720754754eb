package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.MyFriendsActivity;

/**
 * A failed friend list request ends the refresh as an answer does: the refreshing flag, the refresh
 * indicator and the footer are reset.
 */
public final class MyFriendsErrorListener implements ErrorListener {

	final MyFriendsActivity activity;

	public MyFriendsErrorListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public final void onErrorResponse(final VolleyError arg0, final Request arg1) {
		if (MyFriendsActivity.isRefreshing(activity))
			MyFriendsActivity.clearRefreshing(activity);
		MyFriendsActivity.getMainList(activity).onRefreshComplete(true);
		MyFriendsActivity.getMainList(activity).footerVisible(false);
	}

}
