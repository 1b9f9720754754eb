/*
 * On popup dismiss, sets the closed arrow as the tab view's right drawable, undoing the open arrow
 * that AtMePopupOpenListener sets.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnoto.weibo.AtMeActivity;

public final class TabArrowResetListener implements PopupWindow.OnDismissListener {

    final AtMeActivity activity;

    final TextView tabView;

    public TabArrowResetListener(AtMeActivity activity, TextView tabView) {
        this.activity = activity;
        this.tabView = tabView;
    }

    @Override
    public final void onDismiss() {
        tabView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.drop_down_close), null);

    }
}
