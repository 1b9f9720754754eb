/*
 * Drives the Sina friend flow on the friends screen. Code 0 reports a successful bind, starts a
 * uid lookup and hides the bind prompt. Code 5 shows a no-network toast. Code 100 requests the
 * third-party friend list.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.FriendsActivity;
import com.calnoto.weibo.net.ThirdPartNet;

public final class FriendsMessageHandler extends Handler {
    final FriendsActivity activity;

    public FriendsMessageHandler(final FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, R.string.attention_bind_success, Toast.LENGTH_SHORT).show();
                // The friend list needs the uid, so it is not requested here; the uid is looked up
                // first, and the lookup result comes back as message 100.
                ThirdPartNet.getUid(FriendsActivity.getShareListener(activity), FriendsActivity.getPreferences(activity).getSinaAccessToken(FriendsActivity.getUserId7(activity) + ""));
                FriendsActivity.getSinaLayout(activity).setVisibility(View.GONE);
                break;
            case 5:
                Toast.makeText(activity, activity.getString(R.string.share_operate_to_weibo_fail_no_net), Toast.LENGTH_SHORT).show();
                break;
            // FriendsSinaUidRequestListener posts 100 to the share handler after it has stored the
            // uid.
            case 100:
                // The token and uid are both read from preferences under the user id from
                // getUserId7, and the uid is turned into a string.
                FriendsActivity.requestThirdPartFriends(
                        activity,
                        FriendsActivity.getPreferences(activity).getSinaAccessToken(FriendsActivity.getUserId7(activity) + ""),
                        "" + FriendsActivity.getPreferences(activity).getSinaUid(FriendsActivity.getUserId7(activity)));
                break;
            default:
                break;
        }
    }
}
