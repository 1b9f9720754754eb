/*
 * Handles the server reply to deleting a private message from the notification detail list. It
 * parses "result" into a BooleanBean. When there is no error info, a true result calls refreshData
 * on the DetailPriMsgActivity context and a false result shows the delete-failed toast. Replies
 * with error info are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailNotifictationAdapter;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

public final class DeletePriMsgResponseListener implements Listener<String> {
    final DetailNotifictationAdapter adapter;

    public DeletePriMsgResponseListener(final DetailNotifictationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(final String pResponse, final Request<String> pRequest) {
        try {
            final BooleanBean delMessage = ParserJson.parseBoolean(pResponse, "result");

            if (delMessage.getErrorInfo() == null) {
                if (delMessage.getBolean()) {
                    ((DetailPriMsgActivity) DetailNotifictationAdapter.getContext(adapter)).refreshData();
                } else {
                    Toast.makeText(DetailNotifictationAdapter.getContext(adapter), R.string.weibo_delete_fail, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (final Exception pE) {
            // Catches Exception broadly, so a parse failure, a null BooleanBean or a failed cast
            // to DetailPriMsgActivity all end here with only a log line and no user feedback.
            LogUtil.e("DetailNotifictationAdapter addDeletePriMsgService e = " + pE.getMessage());
        }
    }
}
