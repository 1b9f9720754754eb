/*
 * Starts an autofocus pass on the activity's camera when a view is clicked, passing the activity
 * itself as the callback that receives the result.
 */
package unnamed;

import android.hardware.Camera;
import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;

/**
 * A tap on the preview focuses the camera; the activity gets the result (onAutoFocus).
 */
public final class AutoFocusClickListener implements View.OnClickListener {
	final MediaVideoActivity activity;

	public AutoFocusClickListener(final MediaVideoActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(final View v) {
		Camera camera = MediaVideoActivity.getCamera(activity);
		// A null camera makes the click do nothing.
		if (camera != null) {
			try {
				camera.autoFocus(activity);
			} catch (RuntimeException e) {
				// 不支持对焦或预览未开始
			}
		}
	}
}
