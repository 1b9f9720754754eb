/*
 * When the popup is dismissed, calls closeBtnPopupWindow so the fragment's close logic runs
 * however the popup went away.
 */
package unnamed;

import android.widget.PopupWindow.OnDismissListener;

import com.calnoto.weibo.CircleFragment;

/**
 * @description 弹出菜单消失监听
 * 
 */
public final class PopupDismissListener implements OnDismissListener {

	final CircleFragment fragment;
	
	public PopupDismissListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDismiss() {
		fragment.closeBtnPopupWindow();
	}

}
