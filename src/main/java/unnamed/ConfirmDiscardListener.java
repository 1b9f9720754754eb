/*
 * Dialog button handler that hands off to the activity's saveDraftAndExit routine for whichever
 * button invoked it. The button index is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.SendBlogActivity;

public final class ConfirmDiscardListener implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public ConfirmDiscardListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SendBlogActivity.saveDraftAndExit(activity);
    }
}
