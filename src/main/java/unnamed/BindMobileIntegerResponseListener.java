/*
 * Handles an integer-coded server reply on the mobile bind-or-replace screen. After closing the
 * progress dialog it parses the "result" field and maps the value to an action: an error info goes
 * to its own handler, -1 shows the exists_number toast, a positive value opens the verify screen,
 * and 0 shows the send_lately toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileBindOrReplaceActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class BindMobileIntegerResponseListener implements Response.Listener {
    final MobileBindOrReplaceActivity activity;

    public BindMobileIntegerResponseListener(final MobileBindOrReplaceActivity activity2) {
        this.activity = activity2;
    }

    public final void onResponse(final Object type, final Request request) {
        final String resultJson = (String)type;
        MobileBindOrReplaceActivity.getProgressDialog(this.activity).dismiss();
        try {
            final IntegerBean integerBean = ParserJson.parseInteger(resultJson, "result");
            if (integerBean.getErrorInfo() != null) {
                // When dealError returns false, the activity calls addGetAccesstokenService with
                // the notice_network_abnormal text.
                if (!integerBean.getErrorInfo().dealError(this.activity)) {
                    this.activity.addGetAccesstokenService(activity.getString(R.string.notice_network_abnormal));
                }
            }
            else if (integerBean.getInteger() == -1) {
                Toast.makeText(this.activity, R.string.exists_number, Toast.LENGTH_SHORT).show();
            }
            else if (integerBean.getInteger() > 0) {
                MobileBindOrReplaceActivity.startVerifyActivity(this.activity);
            }
            else if (integerBean.getInteger() == 0) {
                Toast.makeText(this.activity, R.string.send_lately, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException ex) {
            // A parse failure is only logged.
            ex.printStackTrace();
        }
    }
}
