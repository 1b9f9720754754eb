/*
 * Handles the choice in the leave-screen dialog of the blog editor. It either saves a draft and
 * exits, or discards the album selection and closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.AlbumActivity;
import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogExitDialogListener
implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public SendBlogExitDialogListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Item 0 falls through to the draft save below. Item 1 clears the shared album selection
        // and finishes without saving. Any other value, including negative button constants, does
        // nothing.
        switch (which) {
            default: {
                return;
            }
            case 1: {
                AlbumActivity.selected.clear();
                this.activity.finish();
                return;
            }
            case 0: 
        }
        SendBlogActivity.saveDraftAndExit(this.activity);
    }
}
