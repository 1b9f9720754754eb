/*
 * On a failed video delete request, dismisses the adapter's progress dialog; the error itself is
 * not inspected and the user gets no message.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.calnoto.weibo.adapter.BigpicVideoAdapter;

final class DeleteVideoErrorListener implements ErrorListener {
    final DeleteVideoConfirmListener confirmListener;

    DeleteVideoErrorListener(final DeleteVideoConfirmListener pConfirmListener) {
        this.confirmListener = pConfirmListener;
    }

    @Override
    public void onErrorResponse(final VolleyError pError, final Request<?> pRequest) {
        // The null and isShowing checks make this a no-op when the dialog was never created or is
        // already closed.
        if (BigpicVideoAdapter.getProgressDialog(confirmListener.parentClick.bigpicAdapter) != null && BigpicVideoAdapter.getProgressDialog(confirmListener.parentClick.bigpicAdapter).isShowing()) {
            BigpicVideoAdapter.getProgressDialog(confirmListener.parentClick.bigpicAdapter).dismiss();
        }
    }
}
