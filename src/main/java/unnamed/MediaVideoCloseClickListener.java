/*
 * Click listener for the recording screen's close button. It only forwards the tap to
 * MediaVideoActivity.requestExit, where the choice is made.
 */
package unnamed;

import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;

/**
 * The close button: leaves directly when nothing is recorded, else asks through the option menu.
 */
public final class MediaVideoCloseClickListener implements View.OnClickListener {
	final MediaVideoActivity activity;

	public MediaVideoCloseClickListener(final MediaVideoActivity activity2) {
		this.activity = activity2;
	}

	public final void onClick(final View v) {
		MediaVideoActivity.requestExit(activity);
	}
}
