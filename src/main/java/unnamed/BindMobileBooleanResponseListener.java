/*
 * Handles the server reply to a request made from the mobile bind-or-replace screen. It closes the
 * progress dialog, parses a boolean from the "result" field, and then does one of three things:
 * opens the verify screen, shows the mobile_send_fail toast, or hands an error to the error info's
 * own handler.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileBindOrReplaceActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class BindMobileBooleanResponseListener implements Response.Listener {
    final MobileBindOrReplaceActivity activity;

    public BindMobileBooleanResponseListener(final MobileBindOrReplaceActivity activity2) {
        this.activity = activity2;
    }

    public final void onResponse(final Object isSend, final Request request) {
        final String resultJson = (String)isSend;
        // The dialog is dismissed before parsing, so it closes even when the parse throws or the
        // reply carries an error.
        MobileBindOrReplaceActivity.getProgressDialog(this.activity).dismiss();
        try {
            final BooleanBean booleanBean = ParserJson.parseBoolean(resultJson, "result");
            if (booleanBean.getErrorInfo() != null) {
                // dealError decides the outcome; only when it returns false does the activity call
                // addGetAccesstokenService with the reoperator text.
                if (!booleanBean.getErrorInfo().dealError(this.activity)) {
                    this.activity.addGetAccesstokenService(activity.getString(R.string.reoperator));
                }
            }
            else {
                // A true result opens the verify screen and returns early; false falls through to
                // the failure toast.
                if (booleanBean.getBolean()) {
                    MobileBindOrReplaceActivity.startVerifyActivity(this.activity);
                    return;
                }
                Toast.makeText(this.activity, R.string.mobile_send_fail, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException ex) {
            // A malformed reply is only logged; the dialog is already closed, so the screen stays
            // usable with no message shown.
            ex.printStackTrace();
        }
    }
}
