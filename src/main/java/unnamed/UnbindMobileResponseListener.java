/*
 * Handles the server reply to a mobile unbind request. It restores the mobile field and the unbind
 * button, then parses an integer from "result". A value of 1 clears the mobile-validated flag in
 * the shared account, saves the account on a background thread and closes the screen with result
 * 109; any other value shows an error toast.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileUnBandActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.bean.UserLoginInfo;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class UnbindMobileResponseListener implements Response.Listener {
    final MobileUnBandActivity activity;

    public UnbindMobileResponseListener(final MobileUnBandActivity activity2) {
        this.activity = activity2;
    }

    public final void onResponse(final Object isSend, final Request request) {
        final String resultJson = (String)isSend;
        // The field and button are reset first, so they recover even when the reply is empty or
        // fails to parse.
        MobileUnBandActivity.getMobileEditText(this.activity).setClickable(true);
        MobileUnBandActivity.getUnbindButton(this.activity).setText("解除绑定");
        if (resultJson != null && !"".equals(resultJson)) {
            IntegerBean integerBean;
            try {
                integerBean = ParserJson.parseInteger(resultJson, "result");
            } catch (JSONException e) {
            	integerBean = null;
				e.printStackTrace();
			}
            if (integerBean != null) {
				if (integerBean.getErrorInfo() != null) {
					// When dealError returns false, the activity calls addGetAccesstokenService
					// with the unbinding_failed text.
					if (!integerBean.getErrorInfo().dealError(activity)) {
						this.activity.addGetAccesstokenService(activity.getString(R.string.unbinding_failed));
					}
				} else if (integerBean.getInteger() == 1) {
					final UserLoginInfo account = MainConstants.getAccount();
					account.getUser().setMobileIsValidate(0);
					MainConstants.setAccount(account);
					// The account is updated in memory before the save thread starts, so the
					// thread writes the new value.
					new UnbindAccountSaveThread(this).start();
					Toast.makeText(this.activity, R.string.unbinding_success, Toast.LENGTH_SHORT).show();
					// Result code 109 is what the calling screen receives for this outcome.
					this.activity.setResult(109);
					this.activity.finish();
				} else {
					Toast.makeText(this.activity, R.string.unbinding_error, Toast.LENGTH_SHORT).show();
				}
			}
        }
    }
}
