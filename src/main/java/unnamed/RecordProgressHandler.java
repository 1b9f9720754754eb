package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.weibo.MediaVideoActivity;
import com.calnoto.weibo.R;

public final class RecordProgressHandler implements Handler.Callback {
    final MediaVideoActivity activity;

    public RecordProgressHandler(final MediaVideoActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Runs once for each tick message. Length grows by 50 per tick and drives the progress bar.
     */
    public final boolean handleMessage(final Message msg) {
        MediaVideoActivity.getProgressRecord(this.activity).setProgress(MediaVideoActivity.getVideo(this.activity).length);
        // Finishing becomes possible at 3000, which is 60 ticks of 50.
        if (MediaVideoActivity.getVideo(this.activity).length >= 3000.0F) {
            MediaVideoActivity.getConfirmButton(this.activity).setImageResource(R.drawable.button_record_finish);
            MediaVideoActivity.getConfirmButton(this.activity).setEnabled(true);
        }
        // Length rises in steps of 50 from a multiple of 50. If the value has already stepped
        // past 9000 by the time this runs, this branch still runs and clamps it back to 9000;
        // ticks still queued after that find the camera disabled and skip it.
        if (MediaVideoActivity.isCameraOk(this.activity) && MediaVideoActivity.getVideo(this.activity).length >= 9000.0F) {
            MediaVideoActivity.disableCamera(this.activity);
            MediaVideoActivity.getVideo(this.activity).length = 9000.0F;
            MediaVideoActivity.getProgressRecord(this.activity).setProgress(9000.0F);
            MediaVideoActivity.handleRecordEvent(this.activity, 1);
            Toast.makeText(this.activity, "9\u79d2\u62cd\u5f55\u5236\u5b8c\u6210", Toast.LENGTH_LONG).show();
            MediaVideoActivity.onNetError(this.activity);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
