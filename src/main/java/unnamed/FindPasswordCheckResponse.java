/*
 * Handles the server's answer to the password-recovery verification-code check. The progress
 * dialog is always closed first. A true result opens mobile verification, and a false one shows a
 * failure toast. Error info goes to dealError.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.FindPasswordActivity;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class FindPasswordCheckResponse implements Response.Listener {
    final FindPasswordActivity activity;

    public FindPasswordCheckResponse(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        final String json = (String) response;
        // Dismissing before parsing means the dialog closes even when the body cannot be parsed.
        FindPasswordActivity.getProgressDialog(activity).dismiss();
        BooleanBean bean = null;
        try {
            bean = ParserJson.parseBoolean(json, "result");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // A parse failure leaves the bean null, so after the logged stack trace nothing else
        // happens.
        if (bean != null) {
            if (bean.getErrorInfo() != null) {
                if (!bean.getErrorInfo().dealError(activity)) {
                    // The access-token service is started only when dealError returns false, with
                    // a message asking to repeat the operation.
                    activity.addGetAccesstokenService(activity.getString(R.string.reoperator));
                }
            } else if (bean.getBolean()) {
                FindPasswordActivity.openMobileVerify(activity);
            } else {
                Toast.makeText(activity, R.string.attention_identifying_code_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
