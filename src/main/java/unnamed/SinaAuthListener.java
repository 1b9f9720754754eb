/*
 * Handles a Sina Weibo OAuth result and stores the token. A completed bundle is checked for a
 * valid session. If valid, the whole bundle is saved under user id "0" when useDefaultUser is set,
 * or under the current account's user id otherwise; WebView cookies are then cleared and message 0
 * goes to the handler. Cancellation sends message 6. An invalid session or an SDK exception only
 * toasts or logs and sends no handler message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public final class SinaAuthListener implements WeiboAuthListener {
    private Handler handler;
    private boolean useDefaultUser;

    public SinaAuthListener(Handler handler, boolean useDefaultUser) {
        this.handler = handler;
        this.useDefaultUser = useDefaultUser;
    }

    @Override
    public void onCancel() {
        LogUtil.d("MyWeiboAuthListener onCancel");
        if (handler != null) {
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public void onComplete(Bundle values) {
        LogUtil.d("MyWeiboAuthListener onComplete");
        // Validity depends only on the token and expiry read from these two bundle keys, so a
        // bundle missing either one fails the check below.
        Oauth2AccessToken accessToken = new Oauth2AccessToken(values.getString("access_token"), values.getString("expires_in"));
        LogUtil.i("sinaSDK_accessToken.onComplete_" + "access_token_expires_in" + " / " + values.getString("expires_in"));
        if (accessToken.isSessionValid()) {
            Toast.makeText(CalnotoApp.getInstance(), "认证成功", Toast.LENGTH_SHORT).show();
            Preferences preferences = new Preferences(CalnotoApp.getInstance());

            if (useDefaultUser) {
                preferences.setSinaAccessToken("0", values);
            } else {
                preferences.setSinaAccessToken(MainConstants.getAccount().getUserId() + "", values);
            }
            // createInstance must come before getInstance. removeAllCookie then drops every
            // WebView cookie, so later WebView pages start without the cookies left by this login.
            CookieSyncManager.createInstance(CalnotoApp.getInstance());
            CookieSyncManager.getInstance().startSync();
            CookieManager.getInstance().removeAllCookie();
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        } else {
            Toast.makeText(CalnotoApp.getInstance(), "认证失败", Toast.LENGTH_SHORT).show();
            LogUtil.i("sinaSDK_accessToken.isSessionValid_else");
        }
    }

    @Override
    public void onWeiboException(WeiboException arg0) {
        LogUtil.d("MyWeiboAuthListener onWeiboException");
    }

}
