/*
 * Login callback for RennClient. On success it copies the SDK's access token and uid into the
 * preferences, keyed by the current account's user id as a string, and then notifies the
 * activity's handler. A cancelled login stores nothing and only notifies.
 */
package unnamed;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.LogUtil;
import com.renn.rennsdk.RennClient;

public final class FindFriendsRenrenLoginListener implements RennClient.LoginListener {
    final FindFriendsActivity activity;

    public FindFriendsRenrenLoginListener(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoginSuccess() {
        // Token and uid are saved under the account user ID before the handler is told. That way
        // the request it triggers reads the new values.
        FindFriendsActivity.getPreferences(activity).setRenrenAccessToken(MainConstants.getAccount().getUserId() + "", FindFriendsActivity.getRenrenSdk(activity).getAccessToken());
        FindFriendsActivity.getPreferences(activity).setRenrenUid(MainConstants.getAccount().getUserId() + "", FindFriendsActivity.getRenrenSdk(activity).getUid());
        // These log lines only echo the stored values and change no state.
        LogUtil.e("setRenrenAccessToken---");
        LogUtil.e("uid---" + FindFriendsActivity.getRenrenSdk(activity).getUid());
        LogUtil.e(FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + "") + "");
        // Message 0 signals a successful login; onLoginCanceled sends 1 instead.
        FindFriendsActivity.getRenrenHandler(activity).sendEmptyMessage(0);
    }

    @Override
    public final void onLoginCanceled() {
        // Nothing is written to the preferences on cancel, so earlier stored values stay.
        FindFriendsActivity.getRenrenHandler(activity).sendEmptyMessage(1);
    }
}
