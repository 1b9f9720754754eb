/*
 * Handles the server reply to deleting a private message from the conversation view. It dismisses
 * the adapter's progress dialog and parses the "result" field into a BooleanBean. On success it
 * removes the adapter's pending message from the list and redraws; on a false result it shows a
 * toast. The pending message is cleared in every case.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailPriMsgAdapter;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class DeletePriMsgListResponseListener implements Listener<String> {
    final DetailPriMsgAdapter adapter;

    public DeletePriMsgListResponseListener(final DetailPriMsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(final String pResponse, final Request<String> pRequest) {
        if (DetailPriMsgAdapter.getProgressDialog(adapter) != null) {
            DetailPriMsgAdapter.getProgressDialog(adapter).dismiss();
        }
        // Stays null when parsing throws; all result handling is then skipped, but the pending
        // message is still cleared.
        BooleanBean delPriMsgResult = null;
        // 解析
        try {
            delPriMsgResult = ParserJson.parseBoolean(pResponse, "result");
        } catch (final JSONException pE) {
            pE.printStackTrace();
        }
        // 如果删除成功
        if (delPriMsgResult != null) {
            if (delPriMsgResult.getErrorInfo() == null) {
                if (delPriMsgResult.getBolean()) {
                    // With no pending message, a successful reply changes nothing in the list.
                    if (DetailPriMsgAdapter.getPendingMessage(this.adapter) != null) {
                        DetailPriMsgAdapter.getMessages(adapter).remove(DetailPriMsgAdapter.getPendingMessage(this.adapter));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // 删除失败
                    Toast.makeText(DetailPriMsgAdapter.getContext(adapter), R.string.weibo_delete_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Cleared whatever the outcome, so the next delete does not inherit this request's pending
        // entry.
        DetailPriMsgAdapter.clearPendingMessage(adapter);
    }
}
