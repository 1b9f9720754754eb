/*
 * Handles a tap on a popup button: it closes the fragment's button popup and then shows the group
 * dialog.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.fragments.TabCircleFragment;

public final class TabCircleActionClickListener implements View.OnClickListener {

    final TabCircleFragment fragment;

    public TabCircleActionClickListener(TabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeBtnPopupWindow();
        TabCircleFragment.showGroupDialog(fragment);
    }
}
