/*
 * Handles the reply to a code check on the verify screen that leads to a password change. It
 * re-enables the code field and resend button, then parses a boolean from "result". True opens the
 * change-password screen with the phone number and closes this one; false shows a failure toast,
 * and an error goes to the error info's handler.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.ChangePasswordActivity;
import com.calnoto.weibo.MobileBindVerifyActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class VerifyChangePasswordResponseListener implements Response.Listener {
    final MobileBindVerifyActivity activity;

    public VerifyChangePasswordResponseListener(final MobileBindVerifyActivity activity2) {
        this.activity = activity2;
    }

    public final void onResponse(final Object isSend, final Request request) {
        final String resultJson = (String)isSend;
        // These controls are restored before parsing, so they come back even when the reply fails
        // to parse.
        MobileBindVerifyActivity.getCodeEditText(this.activity).setEnabled(true);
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
				// the verifyfail text.
				if (!booleanBean.getErrorInfo().dealError(activity)) {
					this.activity.addGetAccesstokenService(activity.getString(R.string.verifyfail));
				}
			} else {
				if (booleanBean.getBolean()) {
					Toast.makeText(this.activity, R.string.verify_success, Toast.LENGTH_SHORT).show();
					final Intent intent = new Intent(this.activity, ChangePasswordActivity.class);
					// The phone number travels under the "mobilePhone" extra, the key the target
					// screen must read.
					intent.putExtra("mobilePhone", MobileBindVerifyActivity.getPhoneNumber(this.activity));
					this.activity.startActivity(intent);
					// finish removes the verify screen, so Back from the password screen does not
					// return to it.
					this.activity.finish();
				} else {
					Toast.makeText(activity, R.string.verify_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
    }
}
