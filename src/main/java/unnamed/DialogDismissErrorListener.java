/*
 * On a network error, closes the UIUtils progress dialog if it exists and is still on screen; the
 * error itself is neither logged nor shown.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.utils.UIUtils;

public final class DialogDismissErrorListener implements Response.ErrorListener {
	
	final UIUtils that;
	public DialogDismissErrorListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	 public final void onErrorResponse(VolleyError error, Request<?> request) {
        // The isShowing check skips a dialog that was already closed.
        if(that.progressDialog != null && that.progressDialog.isShowing()){
            that.progressDialog.dismiss();
        }
	 }
}
