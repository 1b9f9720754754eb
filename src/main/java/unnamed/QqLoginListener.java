/*
 * Stores a Tencent login result for the current account and reports it through the SDK's handler.
 * On completion it reads openid, access_token and expires_in, saves uid, expiry and token in
 * preferences keyed by the account's user id, and then sends message 1111. On error it sends
 * message 2222 instead.
 */
package unnamed;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.share.TencentSDK;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class QqLoginListener extends QqLoginBaseListener {
    public QqLoginListener(TencentSDK qqSDK) {
        super(qqSDK, (byte) 0);
        this.sdk2 = qqSDK;
    }

    final TencentSDK sdk2;

    @Override
    protected final void handleLoginResult(JSONObject jsonObject) {
        Preferences preferences = new Preferences(CalnotoApp.getInstance());
        String string;
        String string2;
        long j;
        // Each key is read on its own, so a missing key blanks only that value: "" for the strings
        // and 0 for the expiry.
        try {
            string = jsonObject.getString("openid");
        } catch (JSONException e) {
            string = "";
            e.printStackTrace();
        }
        preferences.setTencentUid(MainConstants.getAccount().getUserId() + "",
                string);

        try {
            string2 = jsonObject.getString("access_token");
        } catch (JSONException e) {
            string2 = "";
            e.printStackTrace();
        }

        try {
            j = jsonObject.getLong("expires_in");
        } catch (JSONException e) {
            e.printStackTrace();
            j = 0;
        }
        // Converts a lifetime in seconds into an absolute expiry in epoch milliseconds. For
        // expires_in 7776000 the stored value is now plus 7,776,000,000; a missing expiry stores
        // the current time.
        long currentTimeMillis = System.currentTimeMillis() + (Long.parseLong("" + j) * 1000);
        preferences.setTencentExpires_in(MainConstants.getAccount().getUserId() + "",
                currentTimeMillis + "");
        preferences.setTencentAccessToken(MainConstants.getAccount().getUserId() + "",
                string2);
        TencentSDK.getHandler(sdk2).sendEmptyMessage(1111);
    }

    @Override
    public final void onError(UiError uiError) {
        // Overrides the base onError without calling it, so only the handler message is sent.
        TencentSDK.getHandler(sdk2).sendEmptyMessage(2222);
    }

}
