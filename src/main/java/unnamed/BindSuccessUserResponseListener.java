/*
 * Fills the bind-success screen from a user reply. After closing the progress dialog it parses the
 * "result" field and stores the mobile number, plus whether an email is bound, on the activity. It
 * then shows a masked number and hides the unbind button when no email is bound. An error in the
 * reply goes to the error info's handler instead.
 */
package unnamed;

import android.view.View;
import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileBindSuccessActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class BindSuccessUserResponseListener implements Response.Listener {
    final MobileBindSuccessActivity activity;

    public BindSuccessUserResponseListener(final MobileBindSuccessActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(final Object type, final Request request) {
        final String resultJson = (String)type;
        MobileBindSuccessActivity.getProgressDialog(this.activity).dismiss();
        try {
            final ArrayOfVUser arrayOfVUser = ParserJson.parseUser(resultJson, "result");
            if (arrayOfVUser.getErrorInfo() != null) {
                // In this listener, addGetAccesstokenService runs with a null argument, and only
                // when dealError returns true.
                if (arrayOfVUser.getErrorInfo().dealError(activity)) {
                    this.activity.addGetAccesstokenService(null);
                }
            }
            else {
                MobileBindSuccessActivity.setPhoneNumber(this.activity, arrayOfVUser.getMobile());
                final MobileBindSuccessActivity mobileBindSuccessActivity = this.activity;
                // An empty email string counts as not bound; getEmail must return a non-null
                // value, since equals is called on it.
                MobileBindSuccessActivity.setEmailBind(mobileBindSuccessActivity, !arrayOfVUser.getEmail().equals(""));
                // Masking keeps the first three and last three characters with five asterisks
                // between, so 13812345678 shows as 138*****678; the number must have at least
                // three characters for substring(0, 3).
                if (MobileBindSuccessActivity.getPhoneNumber(this.activity) != null && !MobileBindSuccessActivity.getPhoneNumber(this.activity).equals("")) {
                    MobileBindSuccessActivity.getMobileTextView(this.activity).setText(MobileBindSuccessActivity.getPhoneNumber(this.activity).substring(0, 3) + "*****" + MobileBindSuccessActivity.getPhoneNumber(this.activity).substring(MobileBindSuccessActivity.getPhoneNumber(this.activity).length() - 3, MobileBindSuccessActivity.getPhoneNumber(this.activity).length()));
                }
                // This listener only ever hides the unbind button and never makes it visible.
                if (!MobileBindSuccessActivity.isEmailBind(this.activity)) {
                    MobileBindSuccessActivity.getUnbindButton(this.activity).setVisibility(View.GONE);
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
