/*
 * A dialog button listener whose only action is calling DraftActivity.resetExiting; the dialog and
 * button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.DraftActivity;

public final class DraftDeleteConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    public DraftDeleteConfirmListener(DraftActivity draftactivity)
    {
        activity = draftactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        DraftActivity.resetExiting(activity);
    }

    final DraftActivity activity;
}
