/*
 * Closes the fragment's button popup when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.fragments.TabCircleFragment;

public final class TabCircleCloseClickListener implements View.OnClickListener {

    final TabCircleFragment fragment;

    public TabCircleCloseClickListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.closeBtnPopupWindow();
    }
}
