/*
 * Handles the reply to a request to send a verification code. It re-enables the resend button and
 * parses a boolean from "result": true restarts the countdown and shows a sent toast, false shows
 * a send-failure toast, and an error goes to the error info's handler.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileBindVerifyActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class VerifyCodeResponseListener implements Response.Listener {
    final MobileBindVerifyActivity activity;

    public VerifyCodeResponseListener(final MobileBindVerifyActivity activity2) {
        this.activity = activity2;
    }

    public final void onResponse(final Object isSend, final Request request) {
        final String resultJson = (String)isSend;
        // The button is reset before parsing, so it stays usable if parsing fails.
        MobileBindVerifyActivity.getResendButton(this.activity).setEnabled(true);
        MobileBindVerifyActivity.getResendButton(this.activity).setText(R.string.reobtain);
        BooleanBean booleanBean;
        try {
            booleanBean = ParserJson.parseBoolean(resultJson, "result");
        } catch (JSONException e) {
        	booleanBean = null;
			e.printStackTrace();
		}
        if (booleanBean != null) {
			if (booleanBean.getErrorInfo() != null) {
				// When dealError returns false, the activity calls addGetAccesstokenService with
				// the mobile_send_fail text.
				if (!booleanBean.getErrorInfo().dealError(activity)) {
					this.activity.addGetAccesstokenService(activity.getString(R.string.mobile_send_fail));
				}
			} else if (booleanBean.getBolean()) {
				// The countdown restart follows the button reset above, so its changes to the
				// button take effect last.
				MobileBindVerifyActivity.restartCountdown(this.activity);
				Toast.makeText(this.activity,
						R.string.send_success, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(this.activity,
						R.string.mobile_send_fail,
						Toast.LENGTH_SHORT).show();
			}
		}
    }
}
