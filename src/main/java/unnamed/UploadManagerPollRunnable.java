/*
 * Runs the background poll for the upload manager screen, copying the UploadManager singleton's
 * task list into the activity each second and sending message 0 to the activity's handler so it
 * redraws.
 */
package unnamed;

import static com.calnoto.weibo.UploadManagerActivity.getHandler;
import static com.calnoto.weibo.UploadManagerActivity.isDestroyed;
import static com.calnoto.weibo.UploadManagerActivity.setUploadBeans;

import com.calnoto.weibo.UploadManagerActivity;
import com.calnoto.weibo.upload.UploadManager;

public final class UploadManagerPollRunnable implements Runnable {

	final UploadManagerActivity activity;

	public UploadManagerPollRunnable(UploadManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Refresh the upload task list once a second until the activity is gone
		while (!isDestroyed(activity)) {
			try {
				// An InterruptedException is caught and logged, so the loop keeps running until
				// the activity reports it is destroyed.
				Thread.sleep(1000L);
				setUploadBeans(activity,UploadManager.getInstance().getUploadTaskBeans());
				getHandler(activity).sendEmptyMessage(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
