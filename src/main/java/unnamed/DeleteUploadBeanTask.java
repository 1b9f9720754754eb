/*
 * Background job started by ConfirmUploadDeleteListener. It deletes the stored record of the
 * deleted upload task and reaches the task and adapter through the two-level parent chain.
 */
package unnamed;

import com.calnoto.weibo.adapter.UploadManagerAdapter;
import com.calnoto.weibo.sqlite.DB;

final class DeleteUploadBeanTask implements Runnable {
	
	final ConfirmUploadDeleteListener parent;
	
	DeleteUploadBeanTask(ConfirmUploadDeleteListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		DB
				.getInstance(
						UploadManagerAdapter
								.getContext(parent.parent.adapter))
				.delUploadBeanById(
				parent.parent.task.Id);
	}
}
