/*
 * Runs on the thread that owns the handler and shows the progress of loading contacts. When a
 * message carries the loaded set, it also starts a server check of the contacts' mobile numbers.
 * arg1 and arg2 give the count done and the total. obj, if present, holds a Set of users that
 * replaces the activity's contact list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calnoto.weibo.FindFriendsActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;

import java.util.ArrayList;
import java.util.Set;

public final class FindFriendsProgressHandler extends Handler {
    final FindFriendsActivity activity;

    public FindFriendsProgressHandler(final FindFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        final int max = FindFriendsActivity.getLoadingBar(activity).getMax();
        // A zero total skips the division and fills the bar, so the float ratio never becomes
        // infinite.
        if (msg.arg2 != 0) {
            // Example: max 100, arg1 5, arg2 10 gives 100 * 0.5 = 50. ProgressBar caps values
            // above max.
            FindFriendsActivity.getLoadingBar(activity).setProgress((int) (max * ((float) msg.arg1 / (float) msg.arg2)));
        } else {
            FindFriendsActivity.getLoadingBar(activity).setProgress(max);
        }

        if (msg.obj != null) {
            // The cast is unchecked, so senders must put only a Set of users in obj.
            final Set<ArrayOfVUser> userSet = (Set<ArrayOfVUser>) msg.obj;
            final StringBuffer moblieBuf = new StringBuffer();
            if (userSet != null && userSet.size() > 0) {
                // The old list is dropped and a new one is sized to the set, so contacts from
                // earlier loads are not kept.
                FindFriendsActivity.setContacts(activity, new ArrayList<ArrayOfVUser>(userSet.size()));
                // Collect the contacts and a comma-separated list of their mobile numbers
                for (final ArrayOfVUser user : userSet) {
                    FindFriendsActivity.getContacts(activity).add(user);
                    // Each number is followed by a comma, so two numbers a and b give "a,b," with
                    // a trailing comma.
                    moblieBuf.append(user.getMobile() + ",");
                }
                // The check is only sent when the set is non-empty.
                FindFriendsActivity.requestCheckMobile(activity, MainConstants.getAccount().getAccess_token(), moblieBuf.toString());
            }
            // The layout switch happens for any message with obj set, even when the set is empty.
            FindFriendsActivity.getMobileBoundLayout(activity).setVisibility(View.GONE);
            FindFriendsActivity.getMobileListView(activity).setVisibility(View.VISIBLE);
        }
    }

}
