package unnamed;

import android.widget.PopupWindow;

import com.calnoto.weibo.NineShootShareActivity;

/**
 * 分享popup的onDismiss方法
 *
 */
public final class ShareDismissListener3 implements PopupWindow.OnDismissListener {
	final NineShootShareActivity activity;

	public ShareDismissListener3(NineShootShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		// Every dismissal of the popup goes through the activity's dismissPopup handling.
		NineShootShareActivity.dismissPopupWindow(activity);
	}
}
