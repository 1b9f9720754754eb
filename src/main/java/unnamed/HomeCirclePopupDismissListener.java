/*
 * PopupWindow dismiss callback that routes every close of the popup through the fragment's
 * closeBtnPopupWindow. That way the fragment's own close logic also runs when the window is
 * dismissed directly.
 */
package unnamed;

import android.widget.PopupWindow;

import com.calnoto.weibo.HomeCircleFragment;

/**
 * Closes the button popup of HomeCircleFragment when it is dismissed.
 * 
 */
public final class HomeCirclePopupDismissListener implements
		PopupWindow.OnDismissListener {

	final HomeCircleFragment fragment;

	public HomeCirclePopupDismissListener(HomeCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		// This runs on every dismissal of the popup, however it was triggered.
		fragment.closeBtnPopupWindow();
	}
}
