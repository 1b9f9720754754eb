/*
 * Background job that deletes the stored upload record for the task dropped by
 * RetryRemoveListener. It gets the database helper through the upload adapter's context.
 */
package unnamed;

import com.calnoto.weibo.adapter.UploadManagerAdapter;
import com.calnoto.weibo.sqlite.DB;

final class DeleteRetriedUploadTask implements Runnable {

	final RetryRemoveListener parent;
	
		DeleteRetriedUploadTask(RetryRemoveListener parent) {
			this.parent = parent;
		}

		@Override
	public final void run() {
		DB.getInstance(
						UploadManagerAdapter.getContext(parent.parent.adapter))
				.delUploadBeanById(
				parent.uploadTask.Id);
	}
}
