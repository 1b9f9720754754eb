/*
 * Updates DraftActivity's draft list UI from message codes sent by DraftRefreshTask and
 * DraftUploadReceiver. Code 2 builds or refreshes the adapter from the pending list, and code 1
 * detaches the adapter and shows the empty view. Code 3 applies an upload progress value to one
 * draft and redraws, and code 4 only redraws. Every message, known or not, is then passed to the
 * base Handler.
 */
package unnamed;

import android.view.View;
import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.adapter.DraftAdapter;
import com.calnoto.weibo.bean.DraftBean;

public final class DraftHandler extends Handler
{

    public DraftHandler(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 2: // '\002'
            // The first load wraps the activity's own drafts list in a new adapter. Later loads
            // keep that same list object and replace its contents with the pending list read by
            // DraftRefreshTask.
            if(DraftActivity.getAdapter(activity) == null)
            {
                DraftActivity.setAdapter(activity, new DraftAdapter(activity, DraftActivity.getDrafts(activity)));
                DraftActivity.getAdapter(activity).setUploadBeans(DraftActivity.getUploadBeans(activity));
                DraftActivity.getDraftList(activity).setAdapter(DraftActivity.getAdapter(activity));
            } else
            if(DraftActivity.getDrafts(activity) != null)
            {
                // The list is hidden while its data is cleared and refilled, and the adapter is
                // attached again before the list is shown.
                DraftActivity.getDraftList(activity).setVisibility(View.GONE);
                DraftActivity.getDrafts(activity).clear();
                DraftActivity.getAdapter(activity).notifyDataSetChanged();
                DraftActivity.getDrafts(activity).addAll(DraftActivity.getPendingList(activity));
                DraftActivity.getAdapter(activity).setList(DraftActivity.getDrafts(activity));
                DraftActivity.getAdapter(activity).notifyDataSetChanged();
                DraftActivity.getDraftList(activity).setAdapter(DraftActivity.getAdapter(activity));
                DraftActivity.getDraftList(activity).setVisibility(View.VISIBLE);
            }
            break;

        case 1: // '\001'
            DraftActivity.getDraftList(activity).setAdapter(null);
            DraftActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            break;

        case 3: // '\003'
            DraftActivity.setUploading(activity, true);
            // Progress arrives as a string and Double.valueOf parses it, so a null or non-numeric
            // value throws here; a missing beanid gives -1, which is passed to findDraftById, and
            // a null result skips setProgress.
            String s = message.getData().getString("progress");
            int i = message.getData().getInt("beanid", -1);
            DraftBean draftbean = DraftActivity.findDraftById(activity, i);
            if(draftbean != null)
                draftbean.setProgress(Double.valueOf(s));
            // This requires the adapter to exist already; code 2 creates it.
            DraftActivity.getAdapter(activity).notifyDataSetChanged();
            break;

        case 4: // '\004'
            DraftActivity.getAdapter(activity).notifyDataSetChanged();
            break;
        }
        super.handleMessage(message);
    }

    final DraftActivity activity;
}
