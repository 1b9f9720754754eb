package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.utils.DownloadApkTask;

public final class DownloadCancelListener2 implements DialogInterface.OnCancelListener {
    final DownloadApkTask task;

    public DownloadCancelListener2(DownloadApkTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.stopDownload();
    }
}
