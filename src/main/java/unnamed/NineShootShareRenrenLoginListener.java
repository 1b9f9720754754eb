/*
 * Handles the Renren SDK login result for NineShootShareActivity. On success it stores the SDK's
 * access token and uid in Preferences, switches the Renren button to its logged-in image and turns
 * Renren sharing on. A cancel shows only a toast.
 */
package unnamed;

import com.calnoto.weibo.NineShootShareActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.config.Preferences;
import com.calnoto.weibo.constants.MainConstants;
import com.renn.rennsdk.RennClient.LoginListener;

public final class NineShootShareRenrenLoginListener implements LoginListener {
	final NineShootShareActivity activity;

	public NineShootShareRenrenLoginListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoginSuccess() {

		// The token and uid are keyed by the current account's user id, so each local account
		// keeps its own Renren login.
		Preferences pre = new Preferences(activity);
		pre.setRenrenAccessToken(String.valueOf(MainConstants.getAccount().getUserId()),
				NineShootShareActivity.getRenRenSDK(activity).getAccessToken());
		pre.setRenrenUid(String.valueOf(MainConstants.getAccount().getUserId()),
				NineShootShareActivity.getRenRenSDK(activity).getUid());
		// The button image changes only after both values are stored.
		NineShootShareActivity.getRenRenButton(activity).setImageResource(R.drawable.ic_pen_black_shu_renren);
		NineShootShareActivity.enableRenRenShare(activity);
	}

	@Override
	public final void onLoginCanceled() {
		// Preferences are not touched here, so any token and uid saved earlier for this account
		// stay stored.
		activity.showToast(activity.getString(R.string.rr_login_error));
	}
}
