/*
 * Selects mention type 6 from the popup. It sets the heading and resets the list, and it checks no
 * pending counter: it always reads the database for the current account first and fetches from the
 * network only when nothing is stored.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.sqlite.DB;

import java.util.List;

public final class AtMeType6TabListener implements View.OnClickListener {
    
    final TextView tabLabel;
    
    final AtMeActivity activity;
    
    public AtMeType6TabListener(AtMeActivity activity, TextView tv) {
        this.activity = activity;
        this.tabLabel = tv;
    }
    
    @Override
    public final void onClick(View v) {
        tabLabel.setText("@我的说说(我关注的人)");
        activity.resetListAtmy(6, true);
        
        List list = DB.getInstance(activity).getBlogList(MainConstants.getAccount().getUserId(),6);
        // Both a null and an empty stored list fall back to the network request.
        if (list != null && !list.isEmpty()) {
            AtMeActivity.getPopupWindow(activity).dismiss();
            activity.showAtmyData(list);
        } else {
            activity.addAtmyService(6);
            AtMeActivity.getPopupWindow(activity).dismiss();
        }
    }
}
