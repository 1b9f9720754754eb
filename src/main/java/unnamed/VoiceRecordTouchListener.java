/*
 * Drives press-and-hold voice recording on the voice button. A press starts a recorder thread
 * writing a timestamped file and fixes a touch rectangle around the bottom bar. Dragging outside
 * the rectangle switches the button to its cancel look, and releasing inside sets the
 * voice-recording flag that RecordHandler checks before sending. The recorder is stored on the
 * activity, so UP, MOVE and CANCEL depend on a preceding DOWN.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.calnoto.mobileencoder.jni.Record;
import com.calnoto.weibo.DetailPriMsgActivity;
import com.calnoto.weibo.R;
import com.calnoto.weibo.constants.MainConstants;
import com.calnoto.weibo.utils.CommonUtils;

import java.io.File;

public final class VoiceRecordTouchListener implements View.OnTouchListener {

    final DetailPriMsgActivity activity;
	/**
	 * location receives the bottom layout's window coordinates, and touchRect is built from them
	 * on the first press.
	 */
	private int location[];
	private Rect touchRect;

	public VoiceRecordTouchListener(DetailPriMsgActivity activity) {
        this.activity = activity;
        location = new int[2];
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// A missing SD card only produces a toast; the gesture is still handled.
		if (!CommonUtils.isExitsSDCard()) {
			activity.showToastS(activity.getResources().getString(R.string.sdcard_not_exists));
		}
		
		switch (event.getAction()) {
		
			case MotionEvent.ACTION_DOWN:
				activity.hideKeyboard();

				DetailPriMsgActivity.getVibrator(activity).vibrate(50);
				DetailPriMsgActivity.getVoiceButton(activity).setSelected(true);
				
				if (DetailPriMsgActivity.getMessageAdapter(activity) != null) {
					DetailPriMsgActivity.getMessageAdapter(activity).destoryPlay();
				}
				
				DetailPriMsgActivity.getBottomLayout(activity).getLocationInWindow(location);
				
				// Built once and reused, so later layout changes do not move it. It spans the full
				// screen width, from 60 pixels above the bottom bar to its bottom edge. With the
				// bar at y 1700 and height 100, that is y 1640 to 1800.
				if (touchRect == null) {
					touchRect = new Rect(0, location[1] - 60, DetailPriMsgActivity.getDisplayMetrics(activity).widthPixels, location[1]
							+ DetailPriMsgActivity.getBottomLayout(activity).getHeight());
				}
				
				DetailPriMsgActivity.updateRecordingState(activity, 1);
				
				File dir = new File(MainConstants.URL_AUDIO);
				if (!dir.exists()) {
					dir.mkdirs();
				}

				// Naming the file by the current time in milliseconds gives each recording its own
				// file.
				DetailPriMsgActivity.setAudioFilePath(activity, MainConstants.URL_AUDIO + "/" + System.currentTimeMillis() + ".caf");

				activity.recorder = new Record(DetailPriMsgActivity.getAudioFilePath(activity), 60000);
				activity.recorder.setRecordListener(activity);
				
				activity.recordThread = new Thread(activity.recorder);
				activity.recordThread.start();
				// The flag stays true while the finger is inside the rectangle; MOVE sets it false
				// outside.
				DetailPriMsgActivity.setRecordCancelled(activity, true);
				break;

			case MotionEvent.ACTION_UP:
				DetailPriMsgActivity.getVoiceButton(activity).setSelected(false);
				activity.recorder.setEndEncndler(false);
				DetailPriMsgActivity.getVoiceButton(activity).setBackgroundResource(R.drawable.international_chat_rcnormal);
				DetailPriMsgActivity.getVoiceButton(activity).setText("\u6309\u4f4f \u8bf4\u8bdd");
				DetailPriMsgActivity.updateRecordingState(activity, 4);
				// Releasing inside keeps the recording for sending; releasing outside clears the
				// flag, so RecordHandler discards it.
				if (touchRect.contains((int) event.getRawX(), (int) event.getRawY())) {
					DetailPriMsgActivity.setVoiceRecording(activity, true);
				} else {
					DetailPriMsgActivity.setVoiceRecording(activity, false);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (!touchRect.contains((int) event.getRawX(), (int) event.getRawY())) {
					// Vibrates only on the move that first leaves the rectangle, because the flag
					// is set false right after. Further moves outside do not vibrate again.
					if (DetailPriMsgActivity.isRecordCancelled(activity)) {
						DetailPriMsgActivity.getVibrator(activity).vibrate(50);
					}
					DetailPriMsgActivity.setRecordCancelled(activity, false);
					DetailPriMsgActivity.updateRecordingState(activity, 0);
					DetailPriMsgActivity.getVoiceButton(activity).setBackgroundResource(R.drawable.international_chat_recording_cancel);
					DetailPriMsgActivity.getVoiceButton(activity).setText("\u677e\u5f00 \u7ed3\u675f");
				} else {
					DetailPriMsgActivity.setRecordCancelled(activity, true);
					DetailPriMsgActivity.updateRecordingState(activity, 1);
					DetailPriMsgActivity.getVoiceButton(activity).setBackgroundResource(R.drawable.international_chat_rcnormal);
					DetailPriMsgActivity.getVoiceButton(activity).setText("\u6309\u4f4f \u8bf4\u8bdd");
				}
				break;
				
			// A cancelled gesture always discards the recording and resets the button to its idle
			// look and label.
			case MotionEvent.ACTION_CANCEL:
				DetailPriMsgActivity.getVoiceButton(activity).setSelected(false);
				activity.recorder.setEndEncndler(false);
				DetailPriMsgActivity.updateRecordingState(activity, 4);
				DetailPriMsgActivity.setVoiceRecording(activity, false);
				DetailPriMsgActivity.getVoiceButton(activity).setBackgroundResource(R.drawable.international_chat_rcnormal);
				DetailPriMsgActivity.getVoiceButton(activity).setText("\u6309\u4f4f \u8bf4\u8bdd");
				break;
		}
		// Returning false leaves the event to the button's own touch handling as well.
		return false;
	}

}
