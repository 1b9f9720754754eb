/*
 * Phone state listener for MediaVideoActivity. Any call state other than idle while recording
 * makes the same handleRecordEvent call that a button release makes.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.calnoto.weibo.MediaVideoActivity;

/**
 * An incoming or answered call pauses the recording, as a release of the record button does.
 */
public final class RecordingCallStateListener extends PhoneStateListener {
	final MediaVideoActivity activity;

	public RecordingCallStateListener(final MediaVideoActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onCallStateChanged(final int state, final String incomingNumber) {
		// Both ringing and off-hook pass this test; a call that comes while nothing is recording
		// is ignored.
		if (state != TelephonyManager.CALL_STATE_IDLE && MediaVideoActivity.isRecording(activity)) {
			MediaVideoActivity.handleRecordEvent(activity, 1);
		}
		// The base handler still runs for every state, after any pause.
		super.onCallStateChanged(state, incomingNumber);
	}
}
