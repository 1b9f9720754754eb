/*
 * Handler callback that turns a recording into an outgoing voice message. Message 0 sends the
 * current audio file only if the voice-recording flag set by VoiceRecordTouchListener is true,
 * then always clears that flag. Message 1 sends the file in msg.obj with a fixed "60" duration.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.calnoto.weibo.DetailPriMsgActivity;

public final class RecordHandler implements Handler.Callback {

    final DetailPriMsgActivity activity;

    public RecordHandler(DetailPriMsgActivity activity) {
        this.activity = activity;
    }

    @Override
	public final boolean handleMessage(final Message msg) {
		switch (msg.what) {
			case 0:
				if (DetailPriMsgActivity.isVoiceRecording(activity)) {
					// Recordings shorter than 1000 ms are not sent; the recording state is set to
					// 2 instead.
					if (activity.recorder.getDuration() < 1000) {
						DetailPriMsgActivity.updateRecordingState(activity, 2);
					} else {
						// Whole seconds plus the rounded remainder. With an integer millisecond
						// duration, 2600 gives 2 + round(0.6) = 3, and 2400 gives 2 + round(0.4) =
						// 2.
						String time;
							
						//去四舍五入,以秒作为单位
						time = String.valueOf((activity.recorder.getDuration() / 1000 ) +
															 Math.round((activity.recorder.getDuration() % 1000) * 0.001));
						activity.createUnSendPriMessage(DetailPriMsgActivity.getSessionMessage(activity).getOtheruserid(), 6,
								DetailPriMsgActivity.getAudioFilePath(activity), time);
						activity.addUploadTaskPrimsgSpeech(DetailPriMsgActivity.getAudioFilePath(activity), time);
					}
				}
				DetailPriMsgActivity.setVoiceRecording(activity, false);
				break;

			case 1:
				// 录音达到60秒时自动发送
				String zipFile = (String) msg.obj;
				activity.createUnSendPriMessage(DetailPriMsgActivity.getSessionMessage(activity).getOtheruserid(), 6, zipFile, "60");
				activity.addUploadTaskPrimsgSpeech(zipFile, "60");
				break;
		}
		return false;
	}

}
