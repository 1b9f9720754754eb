/*
 * Positive-button handler that deletes the upload task chosen in UploadDeleteClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.adapter.UploadManagerAdapter;
import com.calnoto.weibo.upload.UploadManager;

final class ConfirmUploadDeleteListener implements
		DialogInterface.OnClickListener {

	final UploadDeleteClickListener parent;

	ConfirmUploadDeleteListener(UploadDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The task is removed from the manager first, then from the adapter's list, and then its
		// stored record is deleted on a background thread by DeleteUploadBeanTask.
		UploadManager.getInstance().removeUploadTaskById(
				parent.task.Id);
		UploadManagerAdapter.getUploadTasks(parent.adapter).remove(parent.task);
		new Thread(new DeleteUploadBeanTask(this)).start();
		// The list is refreshed only after the task has left the adapter's list.
		parent.adapter.notifyDataSetChanged();
	}
}
