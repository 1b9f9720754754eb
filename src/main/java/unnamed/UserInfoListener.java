/*
 * Handles the user info reply on the bind management screen. Both progress views are hidden first,
 * so they close on every outcome, including a parse failure. An error reply may queue a token
 * refresh, and a usable mobile number updates the phone row.
 */
package unnamed;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.calnoto.weibo.BindManageActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.ArrayOfVUser;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 绑定管理页的手机绑定状态: 有号码时显示打码的号码并可解绑或更换，已验证的号码记为已绑定
 */
public final class UserInfoListener implements Response.Listener {
	final BindManageActivity activity;

	public UserInfoListener(BindManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Object response, Request request) {
		BindManageActivity.getSinaProgress(activity).setVisibility(View.GONE);
		BindManageActivity.getSinaProgress2(activity).setVisibility(View.GONE);
		ArrayOfVUser user;
		try {
			user = ParserJson.parseUser((String) response, "result");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (user.getErrorInfo() != null) {
			if (!user.getErrorInfo().dealError(activity)) {
				activity.addGetAccesstokenService(activity.getString(R.string.notice_network_abnormal));
			}
			return;
		}
		String mobile = user.getMobile();
		// The mask needs three leading and three trailing characters. A four-character value such
		// as 1234 shows as 123*****234, since the two ends overlap.
		if (mobile == null || mobile.length() < 3) {
			return;
		}
		// The full number is kept on the activity, and only the view shows the masked form.
		BindManageActivity.setMobilePhone(activity, mobile);
		BindManageActivity.getMobileNumberView(activity).setText(mobile.substring(0, 3) + "*****"
				+ mobile.substring(mobile.length() - 3));
		BindManageActivity.getMobileButton(activity).setText(R.string.share_set_logout);
		BindManageActivity.getMobileButton(activity).setTextColor(
				activity.getResources().getColor(R.color.font_red));
		// The number is shown and the button relabelled either way. Only a validated number marks
		// the phone as bound.
		if (user.getMobileIsValidate() == 1) {
			BindManageActivity.markMobileBound(activity);
		}
	}
}
