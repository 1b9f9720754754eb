/*
 * Asks for confirmation before deleting one upload task. Confirm goes to
 * ConfirmUploadDeleteListener and Cancel to CancelUploadDeleteListener; both read the adapter and
 * task from this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.calnoto.weibo.R;
import com.calnoto.weibo.adapter.UploadManagerAdapter;
import com.calnoto.weibo.upload.UploadTask;

public final class UploadDeleteClickListener implements View.OnClickListener {

	final UploadManagerAdapter adapter;
	/**
	 * The task is held directly rather than by position, so the confirm handler acts on this same
	 * task object.
	 */
	final UploadTask task;
	
		public UploadDeleteClickListener(UploadManagerAdapter adapter, UploadTask task) {
			this.adapter = adapter;
		this.task = task;
		}

	@Override
	public final void onClick(View v) {
		AlertDialog dialog = new AlertDialog.Builder(UploadManagerAdapter.getContext(adapter))
				.setMessage(R.string.delete_or_not)
				.setPositiveButton(R.string.confirm, new ConfirmUploadDeleteListener(this))
				.setNegativeButton(R.string.cancel, new CancelUploadDeleteListener(this))
				.create();
		dialog.show();
	}
}
