/*
 * Handles the server's answer to the final password-reset request. The progress dialog is always
 * closed first. Success shows a toast saying the password was sent by mail and closes the screen,
 * and failure shows a send-failed toast. Error info goes to dealError.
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

public final class FindPasswordResetResponse implements Response.Listener {
    final FindPasswordActivity activity;

    public FindPasswordResetResponse(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response, final Request request) {
        final String json = (String) response;
        // The dialog is closed before parsing, so it goes away whatever the outcome.
        FindPasswordActivity.getProgressDialog(activity).dismiss();
        BooleanBean bean = null;
        try {
            bean = ParserJson.parseBoolean(json, "result");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        // If parsing failed the bean stays null and no message is shown.
        if (bean != null) {
            if (bean.getErrorInfo() != null) {
                if (!bean.getErrorInfo().dealError(activity)) {
                    // The token service starts only when dealError returns false.
                    activity.addGetAccesstokenService(activity.getString(R.string.reoperator));
                }
            } else if (bean.getBolean()) {
                Toast.makeText(activity, R.string.attention_password_to_mail, Toast.LENGTH_SHORT).show();
                // The screen is closed only on success, so after a failure the user can try again.
                activity.finish();
            } else {
                Toast.makeText(activity, R.string.attention_send_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
