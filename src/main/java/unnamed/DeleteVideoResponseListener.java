/*
 * Handles the server reply to a video or live delete by parsing the "result" field into a
 * BooleanBean. Success is judged only by the error info being null; the boolean value itself is
 * never read. An exception from parsing is only logged and leaves the progress dialog showing.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.R;
import com.calnoto.weibo.VideoListActivity;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

final class DeleteVideoResponseListener implements Listener<String> {
    final DeleteVideoConfirmListener confirmListener;

    DeleteVideoResponseListener(final DeleteVideoConfirmListener pConfirmListener) {
        this.confirmListener = pConfirmListener;
    }

    @Override
    public void onResponse(final String pResponse, final Request<String> pRequest) {
        try {
            final BooleanBean deleteVRepositoryResult = ParserJson.parseBoolean(pResponse, "result");
            // On success it shows a toast, closes the progress dialog and refreshes the list. The
            // context must be a VideoListActivity. An error reply shows the failure toast and closes
            // the dialog.
            if (deleteVRepositoryResult.getErrorInfo() == null) {
                Toast.makeText(BigpicVideoAdapter.getContext(confirmListener.parentClick.bigpicAdapter), R.string.delete_success, Toast.LENGTH_SHORT).show();
                // The dialog is dismissed before the cast to VideoListActivity, so a failed cast
                // still leaves the dialog closed.
                BigpicVideoAdapter.getProgressDialog(confirmListener.parentClick.bigpicAdapter).dismiss();
                ((VideoListActivity) BigpicVideoAdapter.getContext(confirmListener.parentClick.bigpicAdapter)).refresh();
            } else {
                Toast.makeText(BigpicVideoAdapter.getContext(confirmListener.parentClick.bigpicAdapter), R.string.delete_failed, Toast.LENGTH_SHORT).show();
                BigpicVideoAdapter.getProgressDialog(confirmListener.parentClick.bigpicAdapter).dismiss();
            }
        } catch (final Exception pE) {
            // Also catches a null BooleanBean from the parser, since getErrorInfo would then
            // throw.
            LogUtil.i("BigpicVideoAdapter URL_LIVE_DESTROY e = " + pE.getMessage());
        }
    }
}
