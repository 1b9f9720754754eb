/*
 * On a network error, dismisses the UIUtils progress dialog if one was created. It does not check
 * whether the dialog is still showing and does not report the error.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calnoto.weibo.utils.UIUtils;

public final class ProgressDismissErrorListener implements Response.ErrorListener {
	
	final UIUtils that;
	public ProgressDismissErrorListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	public final void onErrorResponse(VolleyError error, Request<?> request) {
		if(that.progressDialog != null){
			that.progressDialog.dismiss();
		}
	}
}
