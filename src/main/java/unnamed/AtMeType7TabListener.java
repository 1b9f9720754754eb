/*
 * Selects mention type 7 from the popup. It sets the heading and resets the list, then fetches
 * from the network if atNums[1] shows pending mentions. Otherwise it shows the comments stored in
 * the database for the current account, and fetches only when nothing is stored; the popup is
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

public final class AtMeType7TabListener implements View.OnClickListener {

    final AtMeActivity activity;

    final TextView tabLabel;

    public AtMeType7TabListener(final AtMeActivity activity, final TextView tv) {
        this.activity = activity;
        this.tabLabel = tv;

    }

    @Override
    public final void onClick(View v) {

        tabLabel.setText("@我的评论(所有人)");

        activity.resetListAtmy(7, true);

        if (MainNewActivity.atNums[1] > 0) { // 如果有新的@我的评论就要联网

            // On the network path the request is queued before the popup is dismissed.
            activity.addAtmyService(7);
            AtMeActivity.getPopupWindow(activity).dismiss();
        } else {// 否则就从本地拿

            List list = DB.getInstance(activity).getBlogList(MainConstants.getAccount().getUserId(), 7);
            // Only null triggers the fetch, so an empty stored list is shown as is.
            if (list != null) {
                AtMeActivity.getPopupWindow(activity).dismiss();
                activity.showAtmyData(list);
            } else {
                activity.addAtmyService(7);
                AtMeActivity.getPopupWindow(activity).dismiss();
            }
        }

    }
}
