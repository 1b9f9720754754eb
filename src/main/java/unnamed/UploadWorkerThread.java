/*
 * Drains UploadManager's shared task queue, running tasks one at a time on this thread and passing
 * the manager into each task.
 */
package unnamed;

import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.LogUtil;

/**
 * One of UploadManager's three upload threads: takes the next waiting task from the manager's
 * queue, blocking while there is none, and runs it. It ends when interrupted or when the manager
 * is destroyed.
 */
public final class UploadWorkerThread extends Thread {
	final UploadManager manager;

	public UploadWorkerThread(UploadManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		// Both conditions are checked only between tasks. A destroyed manager stops the thread
		// once the current take returns and its task finishes.
		while (!isInterrupted() && !UploadManager.isDestroyed(manager)) {
			UploadTask task;
			try {
				task = (UploadTask) UploadManager.getTaskQueue(manager).take();
			} catch (InterruptedException e) {
				// An interrupt while waiting in take ends the loop at once.
				break;
			}
			try {
				task.run(manager);
			} catch (Exception e) {
				// One broken task must not end the thread.
				LogUtil.e("UploadWorkerThread task " + task.getId() + " failed: " + e);
			}
		}
	}
}
