/*
 * Handles the server reply after a background image change. It clears the listener's uploading
 * flag, parses the boolean result, and then either reports success, passes error info to its
 * handler, or shows the failure toast.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.upload.UploadListenerImp;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * Reply to setting the uploaded picture as the profile background. Success broadcasts
 * send.success.background, which makes the profile page reload.
 */
public final class BackgroundUploadResponseListener implements Response.Listener<String> {
	final UploadListenerImp listener;

	public BackgroundUploadResponseListener(UploadListenerImp listener) {
		this.listener = listener;
	}

	@Override
	public final void onResponse(String response, Request request) {
		// The flag is cleared before any parsing, so it is reset on every path, including an empty
		// or unparsable reply.
		listener.isUploading = false;
		BooleanBean result = null;
		if (!TextUtils.isEmpty(response)) {
			try {
				result = ParserJson.parseBoolean(response, "result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (result != null && result.getErrorInfo() != null) {
			// When dealError returns false, addGetAccesstokenService is called. The failure toast
			// below still follows, because this branch does not return.
			if (!result.getErrorInfo().dealError(CalnotoApp.getInstance())) {
				listener.addGetAccesstokenService();
			}
		} else if (result != null && result.getBolean()) {
			CalnotoApp.getInstance().sendBroadcast(new Intent("send.success.background"));
			Toast.makeText(CalnotoApp.getInstance(), R.string.modify_success, Toast.LENGTH_SHORT).show();
			// Returning here skips the failure toast, which every other path reaches: a null
			// result, error info, or a false result.
			return;
		}
		Toast.makeText(CalnotoApp.getInstance(), R.string.upload_faile, Toast.LENGTH_SHORT).show();
	}
}
