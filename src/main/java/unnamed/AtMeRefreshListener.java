/*
 * Pull-to-refresh handler for the @-me list. It picks the mention type from the pending counts in
 * MainNewActivity.atNums, resets the list, and then requests that type.
 */
package unnamed;

import com.calnoto.weibo.R;
import com.calnoto.weibo.AtMeActivity;
import com.calnoto.weibo.MainNewActivity;
import com.calnoto.weibo.myview.PullToRefreshListView;

public final class AtMeRefreshListener implements PullToRefreshListView.OnRefreshListener {

    final AtMeActivity activity;

    public AtMeRefreshListener(AtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        // Pending type-5 mentions (atNums[0]) are checked before type 7 (atNums[1]). Either one
        // switches the type and heading text and resets the list with true. With none pending, the
        // current type is kept and the list is reset with false.
        if (MainNewActivity.atNums[0] > 0) {
            AtMeActivity.setMentionType(activity, 5);
            AtMeActivity.getLoadingText(activity).setText(R.string.at_myblog_all);
            activity.resetListAtmy(5, true);
        } else if (MainNewActivity.atNums[1] > 0) {
            AtMeActivity.setMentionType(activity, 7);
            AtMeActivity.getLoadingText(activity).setText(R.string.at_mycomment_all);
            activity.resetListAtmy(7, true);
        } else {
            activity.resetListAtmy(AtMeActivity.getMentionType(activity), false);
        }

        // The request always runs, using the type possibly changed above.
        activity.addAtmyService(AtMeActivity.getMentionType(activity));
    }
}
