/*
 * Sends the user to the right mobile-binding screen based on the server's user record. The
 * progress dialog is closed first, then the reply is parsed from its "result" field. A null, empty
 * or unparseable reply ends the handler with no message.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MobileBindOrReplaceActivity;
import com.calnoto.weibo.MobileBindSuccessActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;

import org.json.JSONException;

/**
 * 绑定成功
 * 
 */
public final class MobileBindResponseListener implements Response.Listener<String> {

	final UIUtils that;
	public MobileBindResponseListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}
	
	@Override
	public final void onResponse(String response, Request<String> request) {
		String result = response;
		if (that.progressDialog != null && that.progressDialog.isShowing()) {
			that.progressDialog.dismiss();
		}
		if (result == null || "".equals(result)) {
			return;
		}

		ArrayOfVUser users = null;
		try {
			users = ParserJson.parseUser(result, "result");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (users == null) {
			return;
		}

		// A non-empty number with validation flag 1 counts as bound and opens the success screen.
		// Any other combination, such as a number with flag 0, opens the bind-or-replace screen
		// with operator set to true.
		if (!users.getMobile().equals("") && users.getMobileIsValidate() == 1) {// 线上已绑定成功的
			Intent intent = new Intent(UIUtils.getContext(that), MobileBindSuccessActivity.class);
			intent.putExtra("mobilePhone", users.getMobile());
			UIUtils.getContext(that).startActivity(intent);
		} else {// 线上未绑定或待验证的
			Intent intent = new Intent(UIUtils.getContext(that), MobileBindOrReplaceActivity.class);
			intent.putExtra("mobilePhone", users.getMobile());
			intent.putExtra("operator", true);
			UIUtils.getContext(that).startActivity(intent);
		}
	}

}
