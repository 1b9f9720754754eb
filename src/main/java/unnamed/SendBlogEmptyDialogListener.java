/*
 * A dialog click listener that keeps the send-blog activity but does nothing for any button or
 * item clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.SendBlogActivity;

public final class SendBlogEmptyDialogListener
implements DialogInterface.OnClickListener {
    final SendBlogActivity activity;

    public SendBlogEmptyDialogListener(SendBlogActivity sendBlogActivity) {
        this.activity = sendBlogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
