/*
 * Relays messages posted to it onto the file manager's progress dialog, fetching that dialog from
 * the activity on each message rather than holding it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.exceptionfortest.FileManagerActivity;

public final class DownloadProgressHandler extends Handler {
    final FileManagerActivity activity;
    
    public DownloadProgressHandler(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what of 1 sets the dialog's progress to arg1, a what of 2 dismisses the dialog, and
        // any other code is ignored.
        switch (msg.what) {
        case 2:
            FileManagerActivity.getProgressDialog(activity).dismiss();
            break;
        case 1:
            FileManagerActivity.getProgressDialog(activity).setProgress(msg.arg1);
            break;
        default:
            break;
        }
    }
}
