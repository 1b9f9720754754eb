/*
 * Calls closeBtnPopupWindow on the fragment when the popup window is dismissed, so dismissal runs
 * the same close steps as the close button.
 */
package unnamed;

import android.widget.PopupWindow;

import com.calnoto.weibo.fragments.TabCircleFragment;

public final class TabCircleDismissListener implements PopupWindow.OnDismissListener {

    final TabCircleFragment fragment;

    public TabCircleDismissListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        fragment.closeBtnPopupWindow();
    }
}
