/*
 * Cancels both of the adapter's outstanding requests, video and photo, when the progress dialog is
 * cancelled, and clears each field after cancelling it.
 */
package unnamed;

import android.content.DialogInterface;

import com.calnoto.weibo.adapter.BigpicVideoAdapter;

/**
 * Cancelling the progress dialog cancels the adapter's pending requests.
 */
public final class BigpicCancelListener implements DialogInterface.OnCancelListener {

	final BigpicVideoAdapter adapter;

	public BigpicCancelListener(BigpicVideoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (BigpicVideoAdapter.getVideoRequest(adapter) != null) {
			BigpicVideoAdapter.getVideoRequest(adapter).cancel();
			// Nulling the field after cancel means a second cancel skips it, and the adapter then
			// sees no pending video request.
			BigpicVideoAdapter.setVideoRequest(adapter, null);
		}
		if (BigpicVideoAdapter.getPhotoRequest(adapter) != null) {
			BigpicVideoAdapter.getPhotoRequest(adapter).cancel();
			BigpicVideoAdapter.setPhotoRequest(adapter, null);
		}
	}
}
