/*
 * Handles the user-profile reply for OtherProfileActivity by parsing it into the activity's user;
 * that user's status then decides the outcome. Deleted or banned users get a long toast and the
 * screen closes. An error object goes to dealError before the screen closes. A normal user is
 * shown, and the friendship state is refreshed.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.utils.LogUtil;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * OtherProfileActivity中addOtherProfileService方法的回调
 *
 */
public final class OtherProfileListener implements Listener<Object> {
	final OtherProfileActivity profileActivity;

	public OtherProfileListener(OtherProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onResponse(Object response, Request r) {
		if (response != null) {
			try {
				LogUtil.i("OtherProfileActivity_addOtherProfileService_arg0 : "
						+ response);
				// A JSONException skips setUser, so any user loaded earlier stays in place and is
				// checked below.
				OtherProfileActivity.setUser(profileActivity, ParserJson.parseUser(((String) response), "users"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (OtherProfileActivity.getUser3(profileActivity) != null) {
				// 删除用户和封停用户的判断
				if (OtherProfileActivity.getUser3(profileActivity).getStatus() == 1) {
					Toast.makeText(profileActivity,
							"该用户已被管理员删除", Toast.LENGTH_LONG).show();
					profileActivity.finish();
				} else if (OtherProfileActivity.getUser3(profileActivity).getStatus() == 2) {
					Toast.makeText(profileActivity,
							"该用户已被封停", Toast.LENGTH_LONG).show();
					profileActivity.finish();
				} else if (OtherProfileActivity.getUser3(profileActivity).getErrorInfo() != null) {
					// The profile service group is queued for a token refresh only when dealError
					// returns false; the screen closes either way.
					if (!OtherProfileActivity.getUser3(profileActivity).getErrorInfo().dealError(profileActivity)) {
						profileActivity.addGetAccesstokenService(profileActivity
								.getString(R.string.servicegroup_profile));
					}
					profileActivity.finish();
				} else {
					profileActivity.showData();
					OtherProfileActivity.refreshFriendship(profileActivity);
				}
			}
		}
	}
}
