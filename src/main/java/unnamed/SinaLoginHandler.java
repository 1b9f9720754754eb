/*
 * Drives the Sina friend flow on the find-friends screen. Code 0 reports a successful bind, starts
 * a uid lookup and hides the login prompt. Code 5 shows a no-network toast. Code 100 requests
 * friends using the stored uid.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.net.ThirdPartNet;

public final class SinaLoginHandler extends Handler {
    final FindFriendsActivity activity;

    public SinaLoginHandler(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, R.string.attention_bind_success, Toast.LENGTH_SHORT).show();
                // Friends are not requested here because the uid is not known yet;
                // SinaUidRequestListener stores it and then sends 100.
                ThirdPartNet.getUid(FindFriendsActivity.getSinaRequestListener(activity), FindFriendsActivity.getPreferences(activity).getSinaAccessToken(FindFriendsActivity.getUserId6(activity) + ""));
                FindFriendsActivity.getSinaLoginLayout(activity).setVisibility(View.GONE);
                break;
            case 5:
                Toast.makeText(activity, activity.getString(R.string.share_operate_to_weibo_fail_no_net), Toast.LENGTH_SHORT).show();
                break;
            case 100:
                // The token and uid come from preferences under the user id from getUserId6; type
                // 1 picks the Sina response handler.
                FindFriendsActivity.requestThirdPartUsers(activity,
                        FindFriendsActivity.getPreferences(activity).getSinaAccessToken(FindFriendsActivity.getUserId6(activity) + ""),
                        FindFriendsActivity.getPreferences(activity).getSinaUid(FindFriendsActivity.getUserId6(activity)),
                        1);
                break;
            default:
                break;
        }
    }
}
