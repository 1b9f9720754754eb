/*
 * When the clear-all dialog is confirmed, it deletes the stored drafts on a background thread,
 * removes the .flv video file of each nine-shoot draft in the in-memory list, and then finishes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.DraftActivity;
import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.bean.DraftNine;
import com.calnoto.weibo.utils.MiscUtils;

public final class DraftClearConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    public DraftClearConfirmListener(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new Thread(new DeleteAllDraftsTask(this))).start();
        // File deletion runs on this thread while the database task runs, and it reads the
        // activity's list rather than the database; a null or empty list skips it.
        if(DraftActivity.getDrafts(activity) != null && !DraftActivity.getDrafts(activity).isEmpty())
        {
            for(int j = 0; j < DraftActivity.getDrafts(activity).size(); j++)
            {
                DraftBean draftbean = (DraftBean)DraftActivity.getDrafts(activity).get(j);
                // The type check makes the DraftNine cast valid; the file name is the draft's url
                // followed by ".flv".
                if(draftbean.getType() == DraftBean.DRAFTTYPE.DRAFT_NINESHOOT.ordinal())
                    MiscUtils.deleteNineShootVideo((new StringBuilder()).append(((DraftNine)draftbean).getUrl()).append(".flv").toString());
            }

        }
        activity.finish();
    }

    final DraftActivity activity;
}
