/*
 * Drives the Renren friend flow on the find-friends screen. Code 0 reports a successful bind,
 * requests friends and hides the login prompt. Code 5 shows a no-network toast. Code 102 requests
 * friends again. The token and uid are stored per account, keyed by the current account's user id
 * as a string.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.constants.MainConstants;

public final class RenrenLoginHandler extends Handler {
    final FindFriendsActivity activity;

    public RenrenLoginHandler(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, R.string.attention_bind_success, Toast.LENGTH_SHORT).show();
                // Unlike the Sina flow, friends are requested at once, because the uid is read
                // straight from preferences with no lookup. Type 3 picks the Renren response
                // handler.
                FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getRenrenAccessToken(MainConstants.getAccount().getUserId() + ""), FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + ""), 3);
                FindFriendsActivity.getRenrenLoginLayout(activity).setVisibility(View.GONE);
                break;
            case 5:
                Toast.makeText(activity, activity.getString(R.string.share_operate_to_weibo_fail_no_net), Toast.LENGTH_SHORT).show();
                break;
            case 102:
                // Same request as case 0, without the toast or hiding the layout.
                FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getRenrenAccessToken(MainConstants.getAccount().getUserId() + ""), FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + ""), 3);
                break;
            default:
                break;
        }
    }
}
