/*
 * Hands each dismissal of the share popup to the static NineShootShareActivity.dismissPopupWindow
 * for the activity passed in at construction.
 */
package unnamed;

import android.widget.PopupWindow;

import com.calnoto.weibo.NineShootShareActivity;

/**
 * 分享popup的onDismiss方法
 *
 */
public final class NineShootSharePopupDismissListener implements PopupWindow.OnDismissListener {
	final NineShootShareActivity activity;

	public NineShootSharePopupDismissListener(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		// Every dismissal of the popup goes through the activity's dismissPopup handling.
		NineShootShareActivity.dismissPopupWindow(activity);
	}
}
