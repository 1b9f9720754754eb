/*
 * Pause and resume button for one row of UploadManagerAdapter. A task in state 1 is paused through
 * the manager, and the button image and row are refreshed. Tasks in state 0 or 3 resume only if
 * the SD card check passes and the first bean's file exists; otherwise a toast or a removal dialog
 * is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.calnoto.weibo.CalnotoApp;
import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.UploadManagerAdapter;
import com.calnoto.weibo.upload.UploadBean;
import com.calnoto.weibo.upload.UploadManager;
import com.calnoto.weibo.upload.UploadTask;
import com.calnoto.weibo.utils.MiscUtils;

import java.io.File;

public final class UploadToggleClickListener implements View.OnClickListener {

	final UploadManagerAdapter adapter;
	private int position;
	
		public UploadToggleClickListener(UploadManagerAdapter adapter, int position) {
			this.adapter = adapter;
		this.position = position;
		}

	@Override
	public final void onClick(View v) {
		// The task is looked up by position at click time, so position must still index the
		// adapter's task list.
		UploadTask uploadTask = (UploadTask) UploadManagerAdapter.getUploadTasks(adapter).get(
				position);
		// Only the first bean's file path is checked; get(0) throws if the task has no beans.
		UploadBean uploadBean = (UploadBean) uploadTask.uploadBeanes.get(0);
		// The state is set to 0 here right after pausing, so the next click takes the resume path.
		// States other than 0, 1 and 3 do nothing.
		if (uploadTask.state == 1) {
			UploadManager.getInstance().pauseUploadTaskById(uploadTask.Id);
			v.setBackgroundResource(R.drawable.btn_uploadstart);
			uploadTask.state = 0;
			adapter.notifyDataSetChanged();
		} else if (uploadTask.state == 0 || uploadTask.state == 3) {
			if (MiscUtils.checkSDCard()) {
				File file = new File(uploadBean.filePath);
				if (!file.exists()) {
					// When the file is missing, Confirm removes the task through
					// RetryRemoveListener and Cancel leaves it.
					AlertDialog dialog = new AlertDialog.Builder(UploadManagerAdapter.getContext(adapter))
							.setTitle(R.string.act_blog_no_sdcard_title)
							.setMessage(R.string.send_file_not_exit)
							.setPositiveButton(R.string.confirm, new RetryRemoveListener(this, uploadTask))
							.setNegativeButton(R.string.cancel, new CancelRetryListener(this))
							.create();
					dialog.show();
				} else {
					// Resuming adds the whole task to the manager and switches the button to the
					// pause image.
					UploadManager.getInstance().addUploadTask(uploadTask);
					v.setBackgroundResource(R.drawable.btn_uploadpause);
				}
			} else {
				Toast.makeText(CalnotoApp.getInstance(),
						R.string.act_blog_no_sdcard_msg, Toast.LENGTH_SHORT)
						.show();
			}

		}
	}
}
