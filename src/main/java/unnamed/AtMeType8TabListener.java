/*
 * Selects mention type 8 from the popup. It sets the heading and resets the list without checking
 * any pending counter. It then shows the stored list for the current account, or requests type 8
 * from the network when the database returns null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import java.util.List;

public final class AtMeType8TabListener implements View.OnClickListener {

    final AtMeActivity activity;

    final TextView tabLabel;

    public AtMeType8TabListener(final AtMeActivity activity, final TextView tv) {
        this.activity = activity;
        this.tabLabel = tv;
    }

    @Override
    public final void onClick(View v) {
        tabLabel.setText("@我的评论(我关注的人)");
        activity.resetListAtmy(8, true);

        List list = DB.getInstance(activity).getBlogList(MainConstants.getAccount().getUserId(), 8);
        // An empty but non-null list is shown rather than fetched.
        if (list != null) {

            AtMeActivity.getPopupWindow(activity).dismiss();
            activity.showAtmyData(list);
        } else {
            activity.addAtmyService(8);
            AtMeActivity.getPopupWindow(activity).dismiss();
        }
    }
}
