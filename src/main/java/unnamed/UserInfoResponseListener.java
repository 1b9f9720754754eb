/*
 * Decides from the user record in the reply whether to open the video screen. After closing the
 * progress dialog it parses the "users" field, stores the user on the account and saves it on a
 * UserDbUpdateThread. It then opens MediaVideoActivity for a certified or phone-validated user,
 * and shows the certification dialog otherwise.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;
import com.calnoto.weibo.utils.UIUtils;

import org.json.JSONException;

public final class UserInfoResponseListener implements Response.Listener<String> {
	
	final UIUtils that;
	public UserInfoResponseListener(UIUtils uiUtils) {
		this.that = uiUtils;
	}

	@Override
	public final void onResponse(String response, Request<String> request) {
		String result = response;
		ArrayOfVUser user = null;
        if(that.progressDialog != null){
            that.progressDialog.dismiss();
        }
		if (result == null || "".equals(result)) {
			return;
		}
		try {
			user = ParserJson.parseUser(result, "users");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (user == null) {
			return;
		}
		
		if(user.getErrorInfo() != null){
			// When dealError returns true, processing goes on despite the error object; when it
			// returns false, the handler ends without a toast.
			if(user.getErrorInfo().dealError(UIUtils.getContext(that))){
			}else{
				return;
			}
		}
				
		MainConstants.getAccount().setUser(user);
		new UserDbUpdateThread(this).start();
		
		if (user.getUserCert() == 1 || user.getMobileIsValidate() == 1) { // 已认证
			Intent intent = new Intent(UIUtils.getContext(that), MediaVideoActivity.class);
			UIUtils.getContext(that).startActivity(intent);
		} else { // 弹出提示框
			UIUtils.showCertDialog(that);
		}
	}
}
