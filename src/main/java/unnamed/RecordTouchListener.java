/*
 * Touch handler for MediaVideoActivity's record button. It drives recording through
 * handleRecordEvent, passing 0 on a press and 1 on a release or cancel. It also stores the press
 * time and swaps the undo button image, which is set back only when a release stops an active
 * recording.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;

/**
 * Records while the button is held: a press starts (or resumes) recording, a release pauses it
 * and marks a break point. Nothing happens once the take is over (9 s reached or confirmed).
 */
public final class RecordTouchListener implements View.OnTouchListener {
	final MediaVideoActivity activity;

	public RecordTouchListener(final MediaVideoActivity activity2) {
		this.activity = activity2;
	}

	public final boolean onTouch(final View v, final MotionEvent event) {
		// A false return leaves the event unconsumed, so no recording call is made while the
		// activity is not resumed, the camera is not ready or a network error is flagged.
		if (!MediaVideoActivity.isResumed(activity) || !MediaVideoActivity.isCameraOk(activity)
				|| MediaVideoActivity.isNetErrorOccurred(activity)) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stored before handleRecordEvent runs, so the start time is already in place when
			// recording begins.
			MediaVideoActivity.setStartTime(activity, System.currentTimeMillis());
			MediaVideoActivity.handleRecordEvent(activity, 0);
			// 录制中不能回删
			MediaVideoActivity.getUndoButton(activity).setImageResource(R.drawable.btn_undo_unclick);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release with no active recording changes nothing, not even the undo image.
			if (MediaVideoActivity.isRecording(activity)) {
				MediaVideoActivity.handleRecordEvent(activity, 1);
				MediaVideoActivity.getUndoButton(activity).setImageResource(R.drawable.btn_undo_selector);
			}
			break;
		default:
			break;
		}
		// Every event that passes the guard is consumed, including the ones the switch ignores.
		return true;
	}
}
