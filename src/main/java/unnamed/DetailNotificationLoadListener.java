/*
 * Volley counterpart of the notification handler. It parses the response body into SystemMessage
 * items under "messages" and applies the same three outcomes to DetailNotificationActivity. A null
 * result ends the list operation, a leading error item goes to dealError, and any other list is
 * appended.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.DetailNotificationActivity;
import com.calnoto.weibo.bean.SystemMessage;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import java.util.List;

public final class DetailNotificationLoadListener implements Response.Listener {
    final DetailNotificationActivity activity;

    public DetailNotificationLoadListener(DetailNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object jsonObj, Request everyRequest) {
        String jsonObject = (String) jsonObj;
        try {
            List<SystemMessage> listResult = ParserJson.parseSystemMessages(jsonObject, "messages");

            // A null result ends the pending operation: a refresh on page 1, a load-more on any
            // other page.
            if (listResult == null) {
                if (DetailNotificationActivity.getPageNo(activity) != 1)
                    DetailNotificationActivity.getListView(activity).onMoreComplete(true);
                else
                    DetailNotificationActivity.getListView(activity).onRefreshComplete(true);
                return;
            }

            // When dealError returns false, a token refresh with the notification-list message
            // starts before the list operation is ended.
            if ((!listResult.isEmpty()) && (((SystemMessage) listResult.get(0)).getErrorInfo() != null)) {
                if (!((SystemMessage) listResult.get(0)).getErrorInfo().dealError(activity)) {
                    activity.addGetAccesstokenService(activity.getString(R.string.token_failed_notification_list));
                    if (DetailNotificationActivity.getPageNo(activity) != 1)
                        DetailNotificationActivity.getListView(activity).onMoreComplete(true);
                    else {
                        DetailNotificationActivity.getListView(activity).onRefreshComplete(true);
                    }
                }
            } else {
                DetailNotificationActivity.appendMessages(activity, listResult);
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException when the response is not a String, is
            // only logged. The list's pending refresh or load-more is then left unended.
            LogUtil.e("DetailNotificationActivity addNotificationService e = " + e.getMessage());
        }
    }
}
