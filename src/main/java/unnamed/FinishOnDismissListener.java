/*
 * Finishes the send activity whenever the dialog it is attached to is dismissed, by any means.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.SendBlogActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final SendBlogActivity activity;

    public FinishOnDismissListener(SendBlogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
