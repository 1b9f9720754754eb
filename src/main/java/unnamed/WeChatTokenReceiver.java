/*
 * Listens for the broadcast sent after WeChat authorization. Only for the token-success action
 * does it ask BindManageActivity to exchange the code extra for an access token, passing the app
 * id and secret strings given here. Any other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.wxapi.WXEntryActivity;

/**
 * 微信授权成功的广播: 用授权码换取 access_token
 */
public final class WeChatTokenReceiver extends BroadcastReceiver {
	final BindManageActivity activity;

	public WeChatTokenReceiver(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (WXEntryActivity.WXENTRYACTIVITY_TOKEN_SUCCESS.equals(intent.getAction())) {
			BindManageActivity.requestWeixinAccessToken(activity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET",
					intent.getStringExtra("code"));
		}
	}
}
