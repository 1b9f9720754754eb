/*
 * A timer task that reloads all drafts from the database into the activity's pending list and asks
 * statusHandler to update the view. A null or empty result sends code 1. A non-empty result sends
 * code 2 only when the displayed list exists and its size differs from the pending list, so a
 * change that keeps the same count does not trigger a refresh.
 */
package unnamed;

import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.sqlite.DB;

import java.util.TimerTask;

public final class DraftRefreshTask extends TimerTask
{

    public DraftRefreshTask(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void run()
    {
        DraftActivity.setPendingList(activity, DB.getInstance(activity).selectAllDrafts());
        if(DraftActivity.getPendingList(activity) != null && !DraftActivity.getPendingList(activity).isEmpty())
        {
            if(DraftActivity.getPendingList(activity) != null && DraftActivity.getDrafts(activity) != null && DraftActivity.getPendingList(activity).size() != DraftActivity.getDrafts(activity).size())
                activity.statusHandler.sendEmptyMessage(2);
        } else
        {
            activity.statusHandler.sendEmptyMessage(1);
        }
    }

    final DraftActivity activity;
}
