/*
 * Handler that takes a contact list from msg.obj and stores it on the activity. When the list is
 * not empty, every mobile number is joined into one string and sent to checkMobileUser with the
 * account's access token.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.SelectFriendsActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;

import java.util.ArrayList;

public final class MobileContactsHandler extends Handler {
    final SelectFriendsActivity activity;

    public MobileContactsHandler(SelectFriendsActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        if (msg.obj != null) {
            SelectFriendsActivity.setSelectedList(activity, (ArrayList<ArrayOfVUser>) msg.obj);
            StringBuffer mobileBuffer = new StringBuffer();
            if (SelectFriendsActivity.getSelectedList(activity).size() > 0) {
                for (ArrayOfVUser v : SelectFriendsActivity.getSelectedList(activity)) {
                    // Each number gets a trailing comma, so mobiles A and B give "A,B,". A null
                    // msg.obj or an empty list sends nothing.
                    mobileBuffer.append(v.getMobile() + ",");
                }
                SelectFriendsActivity.checkMobileUser(activity, MainConstants.getAccount().getAccess_token(), mobileBuffer.toString());
            }
        }
    }
}
