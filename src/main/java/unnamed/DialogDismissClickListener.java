/*
 * View click handler that closes the AlertDialog given at construction, whatever view was clicked.
 * It has no other effect on the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.SendBlogActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    final SendBlogActivity activity;
    final AlertDialog dialog;

    public DialogDismissClickListener(SendBlogActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
