/*
 * Click handler for the share screen. When the text is empty, no friend is selected and no topic
 * title is set, it returns to NVideoActivity with the draft and closes this screen. Otherwise it
 * calls login.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;
import com.calnoto.weibo.player.NVideoActivity;
import com.calnoto.weibo.utils.LogUtil;

/**
 * 跳转到视频页的onClick方法
 */
public final class ShareSubmitClickListener implements View.OnClickListener {
	final NineShootShareActivity activity;

	public ShareSubmitClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NineShootShareActivity.dismissPopupWindow(activity);

		// Example: empty text, a null friend list and an empty topic title take the video branch,
		// while one selected friend alone is enough to reach login.
		if ("".equals(NineShootShareActivity.getContentEdit(activity).getText().toString())
				&& (NineShootShareActivity.getSelectedFriends(activity) == null || NineShootShareActivity.getSelectedFriends(activity).size() <= 0)
				&& (NineShootShareActivity.getTopicTitle(activity) == null || "".equals(NineShootShareActivity.getTopicTitle(activity)))) {
			Intent intentTransCode = new Intent(activity, NVideoActivity.class);
			LogUtil.d("return fromWhere:" + NineShootShareActivity.getFromWhere(activity));
			intentTransCode.putExtra("draftBean", NineShootShareActivity.getDraft(activity));
			// FROM_DRAFT and FROM_NINE_SHARE send the enum ordinal as fromWhere, FROM_NINE_SHOOT
			// sends the video bean as nvideo instead, and any other origin adds neither.
			if (NineShootShareActivity.getFromWhere(activity) == FROMWHERE.FROM_DRAFT) {
				intentTransCode.putExtra("fromWhere", FROMWHERE.FROM_DRAFT.ordinal());
			} else if (NineShootShareActivity.getFromWhere(activity) == FROMWHERE.FROM_NINE_SHARE) {
				intentTransCode.putExtra("fromWhere", FROMWHERE.FROM_NINE_SHARE.ordinal());
			} else if(NineShootShareActivity.getFromWhere(activity) == FROMWHERE.FROM_NINE_SHOOT){
				intentTransCode.putExtra("nvideo", NineShootShareActivity.getVideoBean(activity));
			}

			activity.startActivity(intentTransCode);
			activity.finish();
		} else {
			activity.login();
		}
	}

}
