/*
 * Click handler that clears the share cache and dismisses the popup, then finishes the activity
 * only when UIUtils reports that no user is signed in.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.utils.UIUtils;

/**
 * 未登录时关闭页面的onClick方法
 */
public final class LoginCheckClickListener implements View.OnClickListener {
	final NineShootShareActivity activity;

	public LoginCheckClickListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		NineShootShareActivity.clearShareCache(activity);
		NineShootShareActivity.dismissPopupWindow(activity);
		if (!UIUtils.isLoginOrNot()) {
			activity.finish();
		}
	}
}
