/*
 * Handles the reply to a code check that returns the user record from "users". It re-enables the
 * code field. When the user's mobile is validated, it cancels the countdown, stores the user in
 * the shared account, saves it on a background thread and closes the screen, returning the phone
 * number. An error info goes to its own handler, and any other outcome, including a parse failure,
 * shows the verify_error message.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileBindVerifyActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

public final class VerifyUserResponseListener implements Response.Listener {
    final MobileBindVerifyActivity activity;

    public VerifyUserResponseListener(final MobileBindVerifyActivity activity2) {
        this.activity = activity2;
    }

    public final void onResponse(final Object isSend, final Request request) {
        final String resultJson = (String)isSend;
        MobileBindVerifyActivity.getCodeEditText(this.activity).setEnabled(true);
        ArrayOfVUser arrayOfVUser;
        try {
            arrayOfVUser = ParserJson.parseUser(resultJson, "users");
        } catch (JSONException e) {
        	arrayOfVUser = null;
			e.printStackTrace();
		}
         if (arrayOfVUser != null) {
			if (arrayOfVUser.getErrorInfo() != null) {
				if (!arrayOfVUser.getErrorInfo().dealError(activity)) {
					this.activity.addGetAccesstokenService(activity.getString(R.string.notice_network_abnormal));
				}
			} else if (arrayOfVUser.getMobileIsValidate() == 1) {
				Toast.makeText(this.activity, R.string.verify_success, Toast.LENGTH_SHORT).show();
				// The countdown is cancelled before finishing, so its ticks stop updating the
				// closing screen's button.
				MobileBindVerifyActivity.getCountdownThread(this.activity).cancel();
				MainConstants.getAccount().setUser(arrayOfVUser);
				// The shared account already holds the new user when the save thread starts.
				new VerifyUserSaveAccountThread(this).start();
				final Intent intent = new Intent();
				intent.putExtra("mobilePhone", MobileBindVerifyActivity.getPhoneNumber(this.activity));
				// Result -1 is Activity.RESULT_OK, and the caller gets the phone number under
				// "mobilePhone".
				this.activity.setResult(-1, intent);
				this.activity.finish();
			}
			else
			{   
				this.activity.showToast(this.activity.getString(R.string.verify_error));
			}
		}
		else
		{   
			this.activity.showToast(this.activity.getString(R.string.verify_error));
		}
    }
}
