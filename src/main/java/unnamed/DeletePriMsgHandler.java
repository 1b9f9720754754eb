/*
 * Receives a private-message delete result as a BooleanBean in Message.obj. When there is no error
 * info, a true result calls refreshData on the adapter's context, which must be a
 * DetailPriMsgActivity; a false result shows the delete-failed toast. A null obj or any error info
 * is ignored silently.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.DetailNotifictationAdapter;
import com.calnoto.weibo.bean.BooleanBean;

public final class DeletePriMsgHandler extends Handler {
    final DetailNotifictationAdapter adapter;

    public DeletePriMsgHandler(final DetailNotifictationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(final Message pMsg) {
        if (pMsg.obj != null) {
            // Assumes obj is a BooleanBean; any other object throws ClassCastException.
            final BooleanBean delMessage = (BooleanBean) pMsg.obj;
            if (delMessage.getErrorInfo() == null) {
                if (delMessage.getBolean()) {
                    // 刷新列表
                    ((DetailPriMsgActivity) DetailNotifictationAdapter.getContext(adapter)).refreshData();
                } else {
                    Toast.makeText(DetailNotifictationAdapter.getContext(adapter), R.string.weibo_delete_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The superclass handler is called for every message, after the handling above.
        super.handleMessage(pMsg);
    }
}
