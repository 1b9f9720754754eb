/*
 * Runs the undo only when the finger is released, and returns true for every event; presses and
 * moves do nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;

/**
 * The undo button: on release, deletes the last recorded segment (not while recording).
 */
public final class VideoTouchListener implements View.OnTouchListener {
	final MediaVideoActivity activity;

	public VideoTouchListener(final MediaVideoActivity activity2) {
		this.activity = activity2;
	}

	public final boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !MediaVideoActivity.isRecording(activity)) {
			MediaVideoActivity.undoLastSegment(activity);
		}
		// Returning true consumes the down event too, which is what lets Android deliver the
		// release to this listener at all.
		return true;
	}
}
