package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.constants.MainConstants;

/**
 * Renren login steps: 0 after login, 102 for a plain re-request, 5 for a message.
 */
public final class RenrenLoginHandler extends Handler {
    final FindFriendsActivity activity;

    public RenrenLoginHandler(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, 2131427885, Toast.LENGTH_SHORT).show();
                // The Renren uid is stored at login, so friends can be requested at once, without
                // a separate uid call.
                FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getRenrenAccessToken(MainConstants.getAccount().getUserId() + ""), FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + ""), 3);
                FindFriendsActivity.getRenrenLoginLayout(activity).setVisibility(View.GONE);
                break;
            case 5:
                Toast.makeText(activity, activity.getString(2131427783), Toast.LENGTH_SHORT).show();
                break;
            // Requests again with the stored credentials and leaves the login layout as it is.
            case 102:
                FindFriendsActivity.requestThirdPartUsers(activity, FindFriendsActivity.getPreferences(activity).getRenrenAccessToken(MainConstants.getAccount().getUserId() + ""), FindFriendsActivity.getPreferences(activity).getRenrenUid(MainConstants.getAccount().getUserId() + ""), 3);
                break;
            default:
                break;
        }
    }
}
