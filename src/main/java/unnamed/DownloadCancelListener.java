/*
 * Stops the given download task whenever the dialog it is attached to is cancelled, for example
 * with the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.net.DownloadTask;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final DownloadTask task;
    
    public DownloadCancelListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        task.stopDownload();
    }
}
