/*
 * Applies the follow-status reply for the profile shown in OtherProfileActivity. The reply text is
 * parsed for its isfollow integer, and any error object goes to dealError; when dealError returns
 * false, the follow-status service group is queued for a token refresh. Otherwise the integer is
 * stored as the friendship state. Unless the viewed user is the signed-in account, that state is
 * also turned into the status label and avatar background.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.IntegerBean;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 关注状态的回调方法
 *
 */
public final class FollowStatusListener implements Listener<Object> {
	final OtherProfileActivity profileActivity;

	public FollowStatusListener(OtherProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onResponse(Object response, Request r) {
		if (response != null) {
			IntegerBean followStatus = null;
			try {
				// A JSONException leaves followStatus null, so the reply is dropped with no
				// message.
				followStatus = ParserJson.parseInteger(response.toString(), "isfollow");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (null != followStatus) {
				if (followStatus.getErrorInfo() != null) {
					if (!followStatus.getErrorInfo().dealError(profileActivity)) {
						profileActivity.addGetAccesstokenService(profileActivity.getString(R.string.servicegroup_followstatus));
					}
				} else {
					OtherProfileActivity.setFriendshipState(profileActivity, followStatus.getInteger());
					// The state is stored even for one's own profile; only the label and
					// background are skipped there, and states other than 1, 2 or 3 change
					// neither.
					if (OtherProfileActivity.getUser3(profileActivity).getUserID() != MainConstants.getAccount().getUserId()) {
						if (OtherProfileActivity.getFriendshipState(profileActivity) == 1) {
							OtherProfileActivity.getStatusText(profileActivity).setText("关注");
							OtherProfileActivity.getAvatarView(profileActivity).setBackgroundDrawable(profileActivity.getResources().getDrawable(R.drawable.flag_bg_addattention));
						} else if (OtherProfileActivity.getFriendshipState(profileActivity) == 2) {
							OtherProfileActivity.getStatusText(profileActivity).setText("已关注");
							OtherProfileActivity.getAvatarView(profileActivity).setBackgroundDrawable(profileActivity.getResources().getDrawable(R.drawable.flag_bg_attentioned));
						} else if (OtherProfileActivity.getFriendshipState(profileActivity) == 3) {
							OtherProfileActivity.getStatusText(profileActivity).setText("相互关注");
							OtherProfileActivity.getAvatarView(profileActivity).setBackgroundDrawable(profileActivity.getResources().getDrawable(R.drawable.flag_bg_multual_attention));
						}
					}
				}
			}
		}
	}

}
