/*
 * Completes a Renren login for the current account. Cancellation shows a short failure toast.
 * Success saves the client's access token and uid in preferences keyed by the account's user id
 * and shows a short success toast. When shareAfterLogin is set, it then starts the share through
 * the SDK with the given handler.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.RenRenSDK;
import com.renn.rennsdk.RennClient;

public final class RenrenLoginListener implements RennClient.LoginListener {
    public RenrenLoginListener(RenRenSDK renRenSDK, Activity activity, boolean z,
                        Handler handler) {
        this.sdk = renRenSDK;
        this.activity = activity;
        this.shareAfterLogin = z;
        this.handler = handler;
    }

    final Activity activity;
    final RenRenSDK sdk;
    final boolean shareAfterLogin;
    final Handler handler;

    public final void onLoginCanceled() {
        Toast.makeText(this.activity, R.string.login_failed_third_part, Toast.LENGTH_SHORT).show();
    }

    public final void onLoginSuccess() {
        Preferences preferences = new Preferences(this.activity);
        preferences.setRenrenAccessToken(String.valueOf(MainConstants.getAccount().getUserId()), RenRenSDK.getClient(sdk).getAccessToken().accessToken);
        preferences.setRenrenUid(String.valueOf(MainConstants.getAccount().getUserId()), RenRenSDK.getClient(this.sdk).getUid());
        Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
        // The token and uid are saved before this check, so they are stored even when no share
        // follows; the handler is only passed on when this flag is set.
        if (this.shareAfterLogin) {
            RenRenSDK.doShare(sdk, this.handler);
        }
    }
}
