/*
 * Key listener for the download dialog that turns a released back key into a stop of the download
 * task.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.calnoto.weibo.utils.DownloadApkTask;

/**
 * The download dialog is not cancelable, so the back key stops the download here.
 */
public final class DownloadKeyListener implements DialogInterface.OnKeyListener {
    final DownloadApkTask task;

    public DownloadKeyListener(DownloadApkTask task) {
        this.task = task;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP acts, so one press stops the task once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            task.stopDownload();
            // True consumes the key; other keys return false and keep their default handling.
            return true;
        }
        return false;
    }
}
