/*
 * Handler that takes a parsed list of SystemMessage items from message.obj and feeds it to
 * DetailNotificationActivity. A null list ends the pending load-more or refresh, and an error item
 * first in the list is handed to dealError. Any other list, including an empty one, is appended
 * via appendMessages.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.DetailNotificationActivity;
import com.calnoto.weibo.bean.SystemMessage;

import java.util.List;

public final class DetailNotificationHandler extends Handler {
    final DetailNotificationActivity activity;

    public DetailNotificationHandler(DetailNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        Object obj = message.obj;

        if (obj == null) {
            // Page 1 means a refresh was pending; any other page means a load-more.
            if (DetailNotificationActivity.getPageNo(activity) != 1)
                DetailNotificationActivity.getListView(activity).onMoreComplete(true);
            else {
                DetailNotificationActivity.getListView(activity).onRefreshComplete(true);
            }
            super.handleMessage(message);
            return;
        }

        List<SystemMessage> listResult = (List) obj;

        // When dealError returns false, a token refresh starts and the list operation ends. Either
        // way this path returns without calling super.handleMessage.
        if ((!listResult.isEmpty()) && (((SystemMessage) listResult.get(0)).getErrorInfo() != null)) {
            if (!((SystemMessage) listResult.get(0)).getErrorInfo().dealError(activity)) {
                activity.addGetAccesstokenService(activity.getString(R.string.token_failed_notification_list));
                if (DetailNotificationActivity.getPageNo(activity) != 1)
                    DetailNotificationActivity.getListView(activity).onMoreComplete(true);
                else
                    DetailNotificationActivity.getListView(activity).onRefreshComplete(true);
            }
            return;
        }
        DetailNotificationActivity.appendMessages(activity, listResult);

        super.handleMessage(message);
    }
}
