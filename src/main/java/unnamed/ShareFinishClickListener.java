/*
 * Click handler that dismisses the popup, clears the share cache and saves the draft. When the
 * screen came from the draft list, it then finishes. Otherwise it opens MainNewActivity with
 * isNite set to true and leaves this activity unfinished.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.constants.MainConstants.FROMWHERE;

/**
 * 保存草稿后返回的onClick方法
 */
public final class ShareFinishClickListener implements View.OnClickListener {
	final NineShootShareActivity activity;

	public ShareFinishClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NineShootShareActivity.dismissPopupWindow(activity);

		if (NineShootShareActivity.getFromWhere(activity) == FROMWHERE.FROM_DRAFT) {
			// In both branches, the cache is cleared before saveDraft runs.
			NineShootShareActivity.clearShareCache(activity);
			NineShootShareActivity.saveDraft(activity);
			activity.finish();
		} else {
			NineShootShareActivity.clearShareCache(activity);
			NineShootShareActivity.saveDraft(activity);
			Intent intent = new Intent(activity, MainNewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isNite", true);
			intent.putExtras(bundle);
			activity.startActivity(intent);

		}
	}
}
