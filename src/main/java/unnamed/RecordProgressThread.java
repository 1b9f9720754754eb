/*
 * Drives the recording clock. While the activity's camera flag is set, it sleeps 50 ms and updates
 * the activity's time offset. While recording, it also adds 50 to the video length and posts an
 * empty message to the activity's handler so the UI thread can refresh progress.
 */
package unnamed;

import com.calnoto.weibo.MediaVideoActivity;

public final class RecordProgressThread extends Thread {
    final MediaVideoActivity activity;

    private RecordProgressThread(final MediaVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    public RecordProgressThread(final MediaVideoActivity activity, final byte unused) {
        this(activity);
    }

    // Ticks every 50 ms; while recording, adds the elapsed time and notifies the handler.
    public final void run() {
        while (MediaVideoActivity.isCameraOk(this.activity)) {
            try {
                // An interrupt during the sleep is logged and then reaches the break, which ends
                // the loop and stops the clock.
                sleep(50L);
                MediaVideoActivity.addTimeOffset(this.activity);
                if (MediaVideoActivity.isRecording(this.activity)) {
                    MediaVideoActivity.getVideo(this.activity).length += 50.0F;
                    MediaVideoActivity.getHandler(this.activity).sendEmptyMessage(0);
                }
                continue;
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            break;
        }
    }
}
