/*
 * Selects mention type 5 from the popup. It sets the heading and resets the list, then fetches
 * from the network if atNums[0] shows pending mentions. Otherwise it shows the list stored in the
 * database for the current account, and fetches only when nothing is stored; the popup is
 * dismissed on every path.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import java.util.List;

public final class AtMeType5TabListener implements View.OnClickListener {

    final TextView tabLabel;

    final AtMeActivity activity;

    public AtMeType5TabListener(AtMeActivity activity, TextView tabLabel) {
        this.activity = activity;
        this.tabLabel = tabLabel;

    }

    @Override
    public final void onClick(View v) {
        tabLabel.setText("@我的说说(所有人)");
        activity.resetListAtmy(5, true);
        // atNums[0] is the pending count for type 5 that AtMeListResponseListener zeroes after a
        // successful load.
        if (MainNewActivity.atNums[0] > 0) {
            activity.addAtmyService(5);
            AtMeActivity.getPopupWindow(activity).dismiss();
        } else {// 否则就从本地拿

            List list = DB.getInstance(activity).getBlogList(MainConstants.getAccount().getUserId(), 5);
            // Only null falls back to the network; an empty stored list is shown as is.
            if (list != null) {
                AtMeActivity.getPopupWindow(activity).dismiss();
                activity.showAtmyData(list);
            } else {
                activity.addAtmyService(5);
                AtMeActivity.getPopupWindow(activity).dismiss();
            }
        }

    }
}
