/*
 * Handles the reply to an unfollow request from OtherProfileActivity. The reply is parsed into a
 * BooleanBean, and any error object goes to dealError; when dealError returns false, the
 * cancel-follow service group is queued for a token refresh. On success, the returned relationship
 * state sets the status label and avatar background, and the viewed user's fan count drops by one.
 * A broadcast is then sent, and that user's row is removed from the local follow table.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response.Listener;
import com.calnoto.weibo.OtherProfileActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.bean.BooleanBean;
import com.calnoto.weibo.sqlite.DB;
import com.calnoto.weibo.utils.ParserJson;

import org.json.JSONException;

/**
 * 取消关注请求的回调方法
 *
 */
public final class AttentionResultListener  implements Listener<Object> {

	final OtherProfileActivity profileActivity;
	public AttentionResultListener(OtherProfileActivity profileActivity) {
		this.profileActivity = profileActivity;
	}
	@Override
	public final void onResponse(Object response, Request r) {
		// Null or empty replies are ignored with no message; only a non-empty reply reaches the
		// parser.
		if (null != response && !"".equals(response)) {
			BooleanBean resultBean = null;
			try {
				// A JSONException leaves resultBean null, which falls through to the generic
				// data-error toast below.
				resultBean = ParserJson.parseAttentionOrNot(((String) response));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (resultBean != null) {
				if (resultBean.getErrorInfo() != null) {
					if (!resultBean.getErrorInfo().dealError(profileActivity)) {
						profileActivity.addGetAccesstokenService(profileActivity.getString(R.string.servicegroup_cancelfollow));
					}
				} else {
					if (resultBean.getBolean()) {
						OtherProfileActivity.setFriendshipState(profileActivity, resultBean.getIsFollow());
						// States 1, 2 and 3 map to the three label and background pairs; any other
						// value updates the stored state but leaves the label and background as
						// they were.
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

						if (OtherProfileActivity.getUser3(profileActivity) != null) {
							// Example: a fan count of 10 becomes 10 - 1 = 9, and slot 2 of the
							// menu item array gets the text "9".
							OtherProfileActivity.getUser3(profileActivity).setFansCount(OtherProfileActivity.getUser3(profileActivity).getFansCount() - 1);
							OtherProfileActivity.getMenuItems(profileActivity)[2] = OtherProfileActivity.getUser3(profileActivity).getFansCount() + "";
						}

						profileActivity.sendBroadcast(OtherProfileActivity.getProfileIntent(profileActivity));

						// The cached row is deleted only when the per-account table already
						// exists; its name is FOLLOW followed by the signed-in user id.
						if (OtherProfileActivity.getUser3(profileActivity) != null && DB.getInstance(profileActivity).tabbleIsExist("FOLLOW" + OtherProfileActivity.getSelfUserId(profileActivity))) {
							String sql = "delete from " + "FOLLOW" + OtherProfileActivity.getSelfUserId(profileActivity) + " where "
									+ "followuserid" + " = " + OtherProfileActivity.getUser3(profileActivity).getUserID();
							DB.getInstance(profileActivity).execSQL(sql);
						}
					} else {
						Toast.makeText(profileActivity, R.string.getdataerror, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(profileActivity, R.string.getdataerror, Toast.LENGTH_SHORT).show();
			}
		}
	}


}
