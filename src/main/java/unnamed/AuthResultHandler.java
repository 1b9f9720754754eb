/*
 * Switches FriendsActivity between its Tencent login layout, its list and its loading layout,
 * depending on the message code posted to this handler. Code 1111 shows the list and starts a
 * refresh. Code 2222 returns to the login layout and shows a short toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.FriendsActivity;

/**
 * Handles the Tencent authorization result for FriendsActivity.
 * 
 */
public final class AuthResultHandler extends Handler {

	final FriendsActivity activity;

	public AuthResultHandler(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1111) {
			// The list is shown and refreshed only when the login layout exists; otherwise code
			// 1111 changes nothing.
			if (FriendsActivity.getTencentLayout(activity) != null) {
				FriendsActivity.getTencentLayout(activity).setVisibility(View.GONE);
				FriendsActivity.getListView(activity).setVisibility(View.VISIBLE);
				FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
				FriendsActivity.getListView(activity).setRefresh();
			}
		} else if (msg.what == 2222) {
			// On code 2222 the list and loading layout are hidden even when no login layout
			// exists.
			if (FriendsActivity.getTencentLayout(activity) != null) {
				FriendsActivity.getTencentLayout(activity).setVisibility(View.VISIBLE);
			}
			FriendsActivity.getListView(activity).setVisibility(View.GONE);
			FriendsActivity.getContentLayout(activity).setVisibility(View.GONE);
			Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
		}
	}
}
