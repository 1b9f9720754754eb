/*
 * Positive-button handler for the missing-file dialog; it drops the upload task whose file is
 * gone.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;

final class RetryRemoveListener implements
		DialogInterface.OnClickListener {

	final UploadToggleClickListener parent;
	final UploadTask uploadTask;
	
	RetryRemoveListener(UploadToggleClickListener parent, UploadTask uploadTask) {
		this.parent = parent;
		this.uploadTask = uploadTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The task is removed from the manager first, and then its stored record is deleted on a
		// background thread by DeleteRetriedUploadTask.
		UploadManager.getInstance().removeUploadTaskById(
				uploadTask.Id);
		new Thread(new DeleteRetriedUploadTask(this)).start();
	}
}
