/*
 * Runs upload outcomes on the thread of the listener's Handler. Message 11 marks the draft as
 * failed and sends the error broadcast. Message 0 removes the draft, and other codes are ignored.
 * The bean is read from the listener when the message is handled, so a bean stored after the
 * message was sent is the one used.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.SendBlogActivity;

final class SendBlogUploadHandlerCallback
implements Handler.Callback {
    final SendBlogUploadListener uploadListener;

    SendBlogUploadHandlerCallback(SendBlogUploadListener sendBlogUploadListener) {
        this.uploadListener = sendBlogUploadListener;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            default: {
                break;
            }
            case 11: {
                SendBlogActivity sendBlogActivity = this.uploadListener.activity;
                SendBlogActivity.markDraftUploadFailed(this.uploadListener.bean);
                this.uploadListener.activity.sendErrorBroadcast();
                break;
            }
            case 0: {
                SendBlogActivity.triggerDraftRemoval(this.uploadListener.activity, this.uploadListener.bean);
            }
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
