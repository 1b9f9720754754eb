/*
 * Stops the APK download task whenever its dialog is cancelled, for example by the back key or by
 * cancel() on the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.utils.DownloadApkTask;

public final class DownloadApkCancelListener implements DialogInterface.OnCancelListener {
    final DownloadApkTask task;

    public DownloadApkCancelListener(DownloadApkTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.stopDownload();
    }
}
