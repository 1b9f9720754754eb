/*
 * Listens for the WeChat entry activity's token-success broadcast. It passes the "code" extra,
 * together with the fixed app id and secret strings, to the login activity's token request.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calnoto.weibo.LoginActivity;
import com.calnoto.weibo.wxapi.WXEntryActivity;

public final class LoginWxReceiver extends BroadcastReceiver
{
    public LoginWxReceiver(LoginActivity activity)
	{
        loginActivity = activity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        // The intent and its action must be non-null here. Broadcasts with any other action are
        // ignored.
        if(intent.getAction().equals(WXEntryActivity.WXENTRYACTIVITY_TOKEN_SUCCESS)) {
        	LoginActivity.requestWeixinToken(loginActivity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", intent.getStringExtra("code"));
        }
    }

    final LoginActivity loginActivity;
}
